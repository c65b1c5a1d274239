/*
 * Exercises the new-chat flow in ConversationStateActivity, started from the chats tab's add
 * button, and provides createChat for other tests. createChat passes the optional do-not-ask-again
 * prompt, picks a recipient, fills the name step and creates, then follows the
 * ChatConversationActivity that was started. smartClassChatName takes the smart class chat path
 * instead: intro step, class picker, name step. Every step appears only after the one before, so
 * each helper waits for the next fragment or menu item before acting. The tests check backend
 * rows, the chats tab's order after a message, the smart chat's class count, and a create retried
 * after the backend stops.
 */
package com.renvirix.presentation.screen.conversations.state

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.conversations.chat.ChatConversationActivity
import com.renvirix.presentation.screen.conversations.chatTopics
import com.renvirix.presentation.screen.conversations.info.SmartClassChatInfoFragment
import com.renvirix.presentation.screen.conversations.name.add.AddConversationNameFragment
import com.renvirix.presentation.screen.conversations.name.add.AddSmartClassChatNameFragment
import com.renvirix.presentation.screen.conversations.openChats
import com.renvirix.presentation.screen.conversations.participants.smartclass.SmartChatInfoFragment
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.richeditor.editor.RichEditor
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConversationStateActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aConversationStartedFromTheChatsTabWithAChosenParentIsCreatedAndOnceWrittenInListsFirst() {
        val main = openChats(app)
        val chat = createChat(main, "Elternabend")

        val created = backendRows("Conversations").single { it.get("topic").asString == "Elternabend" }.get("id").asString
        // The creating teacher and the single picked recipient are the only members of the new
        // conversation.
        assertEquals(setOf("user-teacher", "user-parent"), backendRows("ConversationUsers").filter { it.get("conversationId").asString == created }.map { it.get("userId").asString }.toSet())
        // Once its chat holds a message, the chats tab lists it first.
        chat.findViewById<RichEditor>(R.id.re_answer).setHtml("Hallo")
        tap(chat.findViewById(R.id.btn_send))
        // The whole topic list is compared, so the new chat must come first, the seeded chat
        // second, and no other chat may appear.
        idleUntil { chatTopics(main) == listOf("Elternabend", "Ausflug der 1a") }
        assertEquals(listOf("Elternabend", "Ausflug der 1a"), chatTopics(main))
    }

    /** The new-chat step's smart class chat option: the teacher gets started, picks class 1b and creates the chat, which says it has 1 class, as its info does. */
    @Test
    fun aSmartClassChatCreatedWithAPickedClassShowsItsClass() {
        val (activity, name) = smartClassChatName(openChats(app))
        val toolbar = name.findViewById<Toolbar>(R.id.toolbar)
        // Create is invoked through the name step's toolbar menu; the activity finishing marks the
        // end of creation, and only then is the chat it started picked up.
        toolbar.menu.performIdentifierAction(R.id.action_create, 0)
        idleUntil { activity.isFinishing }

        val chat = startedBy<ChatConversationActivity>(activity)
        // Null while tv_info is missing or hidden, so the wait below passes only once the count
        // text is visible.
        val info = { chat.findViewById<TextView?>(R.id.tv_info)?.takeIf { it.isShown }?.text?.toString() }
        // One picked class is shown as "1 classes"; the wording is checked exactly as rendered.
        idleUntil { info() == "1 classes" }
        assertEquals(listOf("1b", "1 classes"), listOf(chat.findViewById<TextView>(R.id.tv_topic).text.toString(), info()))
        // Its info lists the class and counts it.
        tap(chat.findViewById(R.id.ll_conversation_info))
        idleUntil { chat.supportFragmentManager.findFragmentByTag(SmartClassChatInfoFragment.TAG)?.view != null }
        val classes = chat.supportFragmentManager.findFragmentByTag(SmartClassChatInfoFragment.TAG)!!.requireView()
        rowWith(classes.findViewById(R.id.rv_participants), "1b")
        assertEquals("1 classes", classes.findViewById<TextView>(R.id.tv_number_of_participants).text.toString())
    }

    /** The smart class chat's create fails while the backend can't be reached; a further tap tries again. */
    @Test
    fun aSmartClassChatWhoseCreationFailedIsTriedAgainOnTheNextTap() {
        val (_, name) = smartClassChatName(openChats(app))
        val toolbar = name.findViewById<Toolbar>(R.id.toolbar)
        val progress = name.findViewById<View>(R.id.fl_progress_layout)
        // Stopping the backend makes the next create fail.
        app.backend.stop()
        toolbar.menu.performIdentifierAction(R.id.action_create, 0)
        // The progress layout being hidden again marks the failed attempt as finished.
        idleUntil { !progress.isShown }

        toolbar.menu.performIdentifierAction(R.id.action_create, 0)
        // Progress showing for the second create means the failure left the action usable for
        // another attempt.
        idleUntil { progress.isShown }
        assertTrue(progress.isShown)
    }
}

/** The name step of a smart class chat for class 1b, started from the chats tab's add button, once it can create; its screen and step. */
private fun smartClassChatName(main: MainActivity): Pair<ConversationStateActivity, View> {
    tap(main.findViewById(R.id.fab_create_conversation))
    val activity = startedBy<ConversationStateActivity>(main)
    // Looks up a step's fragment view by tag; null until that step has been added.
    val step = { tag: String -> activity.supportFragmentManager.findFragmentByTag(tag)?.view }
    // Either the do-not-ask-again prompt or the smart chat option may come up first, so both are
    // accepted and the prompt is dismissed only when it shows.
    idleUntil { activity.findViewById<View>(R.id.tv_do_not_ask_again)?.isShown == true || activity.findViewById<View?>(R.id.v_create_smart_class_chat)?.isShown == true }
    activity.findViewById<View>(R.id.tv_do_not_ask_again)?.takeIf { it.isShown }?.let(::tap)
    tap(activity.findViewById(R.id.v_create_smart_class_chat))
    idleUntil { step(SmartChatInfoFragment.TAG) != null }
    tap(step(SmartChatInfoFragment.TAG)!!.findViewById(R.id.btn_get_started))
    // The class picker is found by a literal tag string, unlike the steps around it.
    idleUntil { step("AddSmartClassChatParticipantsFragment") != null }
    val picker = step("AddSmartClassChatParticipantsFragment")!!
    tap(rowWith(picker.findViewById(R.id.recipients_list), "1b"))
    val next = picker.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_next)
    // Picking the 1b row is what enables next; the test waits for that before invoking it.
    idleUntil { next.isEnabled }
    picker.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_next, 0)
    idleUntil { step(AddSmartClassChatNameFragment.TAG) != null }
    val name = step(AddSmartClassChatNameFragment.TAG)!!
    // The helper returns only once create can be invoked, so callers may trigger it straight away.
    idleUntil { name.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_create).isEnabled }
    return activity to name
}

/** A new chat with Paul Huber under [topic], started from the chats tab's add button; its chat, once it shows. */
internal fun createChat(main: MainActivity, topic: String): ChatConversationActivity {
    tap(main.findViewById(R.id.fab_create_conversation))
    val activity = startedBy<ConversationStateActivity>(main)
    // As in smartClassChatName, the prompt may or may not come before the recipients list; both
    // starting states are handled.
    idleUntil { activity.findViewById<View>(R.id.tv_do_not_ask_again)?.isShown == true || activity.findViewById<View?>(R.id.recipients_list) != null }
    activity.findViewById<View>(R.id.tv_do_not_ask_again)?.takeIf { it.isShown }?.let(::tap)
    idleUntil { activity.findViewById<View?>(R.id.recipients_list) != null }

    tap(rowWith(activity.findViewById<ViewGroup>(R.id.recipients_list), "Paul Huber"))
    // A lambda because the menu item can be null before the toolbar menu is inflated; the wait
    // below allows for that.
    val next = { activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_next) }
    idleUntil { next()?.isEnabled == true }
    activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_next, 0)
    val name = { activity.supportFragmentManager.findFragmentByTag(AddConversationNameFragment.TAG)?.view }
    idleUntil { name() != null }
    // The topic typed here is the text the returned chat's tv_topic must show before this helper
    // returns.
    name()!!.findViewById<EditText>(R.id.etSubject).setText(topic)
    val toolbar = name()!!.findViewById<Toolbar>(R.id.toolbar)
    idleUntil { toolbar.menu.findItem(R.id.action_create).isEnabled }
    toolbar.menu.performIdentifierAction(R.id.action_create, 0)
    idleUntil { activity.isFinishing }

    val chat = startedBy<ChatConversationActivity>(activity)
    idleUntil { chat.findViewById<TextView?>(R.id.tv_topic)?.text?.toString() == topic }
    return chat
}
