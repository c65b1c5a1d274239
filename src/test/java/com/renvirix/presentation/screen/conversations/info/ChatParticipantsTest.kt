/*
 * Drives the chat participants flow: a teacher creates a chat, opens its info, adds a member
 * through the edit-participants fragment, then removes another through the participant actions
 * sheet and a confirmation dialog. After each change the test checks two things: what the info
 * list shows, and the backend's ConversationUsers rows for the chat, whose id is found by its
 * topic. The fragments appear only after taps, so each is looked up by tag through the chat
 * activity's fragment manager inside a lambda and read again in every idleUntil condition.
 */
package com.renvirix.presentation.screen.conversations.info

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.conversations.info.participant_actions.ParticipantActionsBottomSheet
import com.renvirix.presentation.screen.conversations.openChats
import com.renvirix.presentation.screen.conversations.participants.edit.EditConversationParticipantsFragment
import com.renvirix.presentation.screen.conversations.state.createChat
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ChatParticipantsTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theTeacherAddsAParentToHerNewChatAndRemovesAnother() {
        val chat = createChat(openChats(app), "Wandertag Juni")
        val conversationId = backendRows("Conversations").single { it.get("topic").asString == "Wandertag Juni" }.get("id").asString
        // Recomputed on every call, so the check after the add and the check after the remove each
        // read the rows as they stand at that point.
        val members = { backendRows("ConversationUsers").filter { it.get("conversationId").asString == conversationId }.map { it.get("userId").asString }.toSet() }
        val fragments = chat.supportFragmentManager
        val info = openInfo(chat)
        assertEquals(View.VISIBLE, info.viewBinding.llAddParticipants.visibility)

        tap(scrolledTo(info.viewBinding.llAddParticipants))
        // Held as a lambda because the fragment is absent until the tap above has been handled;
        // the casts return null until then.
        val add = { fragments.findFragmentByTag(EditConversationParticipantsFragment.TAG) as? EditConversationParticipantsFragment }
        idleUntil { add()?.view != null }
        // While the list loads, the step says "No results found" at no time.
        var saidNoResults = false
        // saidNoResults is or-ed in on every evaluation of the condition, so even a brief moment
        // in which the empty-search text is shown while loading is caught, though it may be gone
        // before the row appears.
        idleUntil { saidNoResults = saidNoResults || add()!!.viewBinding.tvEmptySearch.isShown; "Eva Wolf" in texts(add()!!.viewBinding.recipientsList) }
        assertEquals(false, saidNoResults)
        tap(rowWith(add()!!.viewBinding.recipientsList, "Eva Wolf"))
        // A listed chat's add step shows neither the empty list's text nor the new smart class chat row, and a teacher has no
        // select all / none: neither "Select" nor "/" stands there.
        assertEquals(listOf(false, false), add()!!.viewBinding.let { listOf(it.tvEmptyText.isShown, it.tvSmartClassChat.isShown) })
        // The four views are collected once, so the wait and the assertion below check the same
        // instances.
        val selectAll = add()!!.viewBinding.let { listOf(it.tvSelect, it.tvSelectAll, it.tvSlash, it.tvSelectNone) }
        idleUntil { selectAll.none { it.isShown } }
        assertEquals(listOf(false, false, false, false), selectAll.map { it.isShown })
        val toolbar = add()!!.viewBinding.toolbar
        // The save item is invoked directly through the toolbar menu, rather than by tapping a
        // view, once it has become enabled.
        idleUntil { toolbar.menu.findItem(R.id.action_save).isEnabled }
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        // Yields an empty list while the info fragment has no view or no participants list, so the
        // condition below can be evaluated before either exists.
        val participants = { info.view?.findViewById<ViewGroup>(R.id.rv_participants)?.let(::texts).orEmpty() }
        idleUntil { "Eva Wolf" in participants() }
        assertEquals(true, "Eva Wolf" in participants())
        // createChat adds user-parent beside the teacher, so the one new id is user-mother, the
        // backend user behind the picked row.
        assertEquals(setOf("user-teacher", "user-parent", "user-mother"), members())

        // The row is found once and kept, then the test waits for it to be clickable before
        // scrolling to and tapping it.
        val paul = rowWith(info.requireView().findViewById(R.id.rv_participants), "Paul Huber")
        idleUntil { paul.isClickable }
        tap(scrolledTo(paul))
        val sheet = { fragments.findFragmentByTag(ParticipantActionsBottomSheet.TAG)?.view }
        idleUntil { sheet()?.findViewById<View>(R.id.ll_remove_from_conversation)?.isShown == true }
        tap(sheet()!!.findViewById(R.id.ll_remove_from_conversation))
        // Removal asks for confirmation in an AlertDialog; the latest dialog is polled until it
        // shows, then its positive button confirms.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { "Paul Huber" !in participants() }
        // Only the three known names are compared, so any other text in the participant list does
        // not affect the result.
        assertEquals(setOf("Tina Lehrer", "Eva Wolf"), participants().filter { it in setOf("Tina Lehrer", "Paul Huber", "Eva Wolf") }.toSet())
        // user-parent has left the backend rows together with the removed row.
        assertEquals(setOf("user-teacher", "user-mother"), members())
    }
}
