package com.renvirix.presentation.screen.conversations.info

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.facades.MSClient_
import com.renvirix.presentation.screen.conversations.awaitUntil
import com.renvirix.presentation.screen.conversations.chat.ConversationChatFragment
import com.renvirix.presentation.screen.conversations.chat.openSeededChat
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConversationsInfoFragmentTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun muteSwitchOfTheChatInfoMutesTheConversationOnTheBackend() {
        val context = RuntimeEnvironment.getApplication()
        val activity = openSeededChat()
        val fragments = activity.supportFragmentManager
        awaitUntil { (fragments.findFragmentByTag("ConversationChatFragment") as? ConversationChatFragment)?.view != null }
        (fragments.findFragmentByTag("ConversationChatFragment") as ConversationChatFragment).viewBinding.llConversationInfo.performClick()
        awaitUntil { (fragments.findFragmentByTag(ConversationsInfoFragment.TAG) as? ConversationsInfoFragment)?.viewBinding?.cswMuteConversation?.isEnabled == true }

        val info = fragments.findFragmentByTag(ConversationsInfoFragment.TAG) as ConversationsInfoFragment
        assertEquals("Ausflug der 1a", info.viewBinding.tvConversationName.text.toString())
        info.viewBinding.cswMuteConversation.setChecked(true)
        val client = MSClient_.getInstance_(context).serviceClient
        val muted = { client.request("GET", client.tableUrl("Conversations", "conversation-1", emptyMap()), null).asJsonObject.get("muteConversation").asBoolean }
        awaitUntil { muted() }
        assertEquals(true, muted())
    }
}
