package com.renvirix.presentation.screen.conversations.info

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import android.view.View
import com.renvirix.R
import com.renvirix.presentation.screen.conversations.chat.ConversationChatFragment
import com.renvirix.presentation.screen.conversations.openSeededChat
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConversationsInfoFragmentTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun muteSwitchOfTheChatInfoMutesTheConversationOnTheBackend() {
        val activity = openSeededChat(app)
        val fragments = activity.supportFragmentManager
        idleUntil { (fragments.findFragmentByTag("ConversationChatFragment") as? ConversationChatFragment)?.view != null }
        (fragments.findFragmentByTag("ConversationChatFragment") as ConversationChatFragment).viewBinding.llConversationInfo.performClick()
        idleUntil { (fragments.findFragmentByTag(ConversationsInfoFragment.TAG) as? ConversationsInfoFragment)?.viewBinding?.cswMuteConversation?.isEnabled == true }

        val info = fragments.findFragmentByTag(ConversationsInfoFragment.TAG) as ConversationsInfoFragment
        assertEquals("Ausflug der 1a", info.viewBinding.tvConversationName.text.toString())
        info.viewBinding.cswMuteConversation.findViewById<View>(R.id.swSwitcher).performClick()
        val muted = { backendRow("Conversations", "conversation-1").get("muteConversation").asBoolean }
        idleUntil { muted() }
        assertEquals(true, muted())
    }
}
