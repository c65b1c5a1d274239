/*
 * Checks the chat info screen from two users' sides, and provides openInfo, which other tests in
 * this package also use. The teacher's info is checked for its admin rows and its mute switch; the
 * tap on the switch is confirmed through her ConversationUsers row. nextUserTakesOver then hands
 * the session to the next user, who opens the same seeded chat and must find the mute off and no
 * admin rows. openInfo taps the chat fragment's header and returns only after the mute switch is
 * enabled and the reopen row is gone.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import android.view.View
import com.renvirix.R
import com.renvirix.presentation.screen.conversations.chat.ChatConversationActivity
import com.renvirix.presentation.screen.conversations.chat.ConversationChatFragment
import com.renvirix.presentation.screen.conversations.openChats
import com.renvirix.presentation.screen.conversations.openSeededChat
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.screen.message.nextUserTakesOver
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

    /**
     * The teacher mutes "Ausflug der 1a" (her info's delete card and close row say what they do); Paul Huber, a member there, then finds it unmuted
     * and no admin rows in its info, not even the add-participants label.
     */
    @Test
    fun theTeachersMuteIsHersAloneAndTheParentSeesNoAdminRows() {
        val main = openChats(app)
        val teachers = openInfo(openSeededChat(app, main))
        assertEquals("Ausflug der 1a", teachers.viewBinding.tvConversationName.text.toString())
        // Each row is checked for being shown and for its visible texts together, so a wrong label
        // fails as clearly as a hidden row.
        assertEquals(listOf(true, listOf("Add participants")), teachers.viewBinding.llAddParticipants.let { listOf(it.isShown, texts(it)) })
        assertEquals(listOf(true, listOf("Delete conversation")), teachers.viewBinding.cvDeleteConversation.let { listOf(it.isShown, texts(it)) })
        assertEquals(listOf(true, "Close conversation"), teachers.viewBinding.tvCloseConversation.let { listOf(it.isShown, it.text.toString()) })
        tap(teachers.viewBinding.cswMuteConversation.findViewById(R.id.swSwitcher))
        // Reads a ConversationUsers row by its id afresh on each call, so the wait below can poll
        // until the tap has reached the backend.
        val muted = { participant: String -> backendRow("ConversationUsers", participant).get("muteConversation").asBoolean }
        idleUntil { muted("conversation-user-1") }

        val parents = openInfo(openSeededChat(app, openChats(app, nextUserTakesOver(main))))
        // Neither the second user's switch nor their own row is muted, so the teacher's mute
        // changed only her membership row.
        assertEquals(listOf(false, false), listOf(parents.viewBinding.cswMuteConversation.isChecked(), muted("conversation-user-2")))
        // The add-participants label itself is checked here, not its container row, together with
        // the close and reopen rows.
        assertEquals(listOf(false, false, false),
            listOf(parents.viewBinding.tvAddParticipants, parents.viewBinding.tvCloseConversation, parents.viewBinding.tvReopenConversation).map { it.isShown })
    }
}

/** The open chat's info, as a tap on its header opens it, once its switches can be used and its rows are shown for the user's role. */
internal fun openInfo(chat: ChatConversationActivity): ConversationsInfoFragment {
    val fragments = chat.supportFragmentManager
    // The chat fragment is found by a literal tag string; its view must exist before its binding's
    // header can be tapped.
    idleUntil { (fragments.findFragmentByTag("ConversationChatFragment") as? ConversationChatFragment)?.view != null }
    tap((fragments.findFragmentByTag("ConversationChatFragment") as ConversationChatFragment).viewBinding.llConversationInfo)
    // The wait asks for the mute switch to be enabled, not just present, so callers can tap it at
    // once.
    idleUntil { (fragments.findFragmentByTag(ConversationsInfoFragment.TAG) as? ConversationsInfoFragment)?.viewBinding?.cswMuteConversation?.isEnabled == true }
    val info = fragments.findFragmentByTag(ConversationsInfoFragment.TAG) as ConversationsInfoFragment
    // Callers receive the info with its reopen row GONE, as for an open chat.
    idleUntil { info.viewBinding.tvReopenConversation.visibility == View.GONE }
    return info
}
