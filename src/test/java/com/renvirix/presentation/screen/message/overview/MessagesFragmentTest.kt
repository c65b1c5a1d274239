/*
 * Robolectric tests of the messages tab and of the screens it leads to: listing, marking done and
 * to-do, switching class, signatures, the search filter, message details, answers, new messages
 * and events. Every test begins with openMessagesTab. Further screens are built from the intents
 * the earlier screen queued, since Robolectric records started activities instead of launching
 * them. The helpers at the end find rows by topic in the adapter's currentList, tap them and take
 * queued intents by class. The assertions read views only once they are shown, and several tests
 * also check the backend rows an action leaves.
 */
package com.renvirix.presentation.screen.message.overview

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.classListRow
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.presentation.adapter.messages.MessagesAdapter
import com.renvirix.presentation.model.messages.SearchFilter
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.main_class.MainClassFragment
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.messageIdByTopic
import com.renvirix.presentation.screen.message.newMessageScreen
import com.renvirix.presentation.screen.message.nextUserTakesOver
import com.renvirix.presentation.screen.message.openSecondTab
import com.renvirix.presentation.screen.message.sendEvent
import com.renvirix.presentation.screen.message.storedMessage
import com.renvirix.presentation.screen.message.tapRecipient
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.openDrawer
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.screen.returnTo
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.ui.activities.MessageDetailsActivity_
import com.renvirix.ui.activities.SignaturesActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MessagesFragmentTest {

    /**
     * JUnit applies the rule around each test; openMessagesTab takes it to reach the main screen.
     */
    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theTabListsTheClassMessagesPulledFromTheBackend() {
        val main = openMessagesTab(app)

        // Compared as sets, so the order the list sorts them in does not matter.
        assertEquals(setOf("Wandertag", "Elterngespräch"), topics(main).toSet())
        // A row's words stand in the part that opens the message, and no meetings banner stands in it.
        val row = messageRow(main, "Wandertag")
        // The texts found are passed as the failure message, so a failing run shows what that part
        // of the row held.
        assertTrue(texts(row.findViewById(R.id.cl_message_item)).toString(), "Wandertag" in texts(row.findViewById(R.id.cl_message_item)))
        assertFalse(row.findViewById<View>(R.id.cv_parent_teacher_meeting_usual_message).isShown)
    }

    @Test
    fun aMessageMarkedDoneMovesToTheDoneTab() {
        val main = openMessagesTab(app)

        // Opening from the left edge uncovers the done action; it has to be visible before the tap
        // is worth making.
        val done = swipedOpen(main, "Wandertag", SwipeLayout.DragEdge.Left).findViewById<View>(R.id.rl_done_message)
        assertEquals(View.VISIBLE, done.visibility)
        tap(done)
        // The list changes only after the tap has been handled, so the test waits until the list
        // is exactly the other message.
        idleUntil { topics(main) == listOf("Elterngespräch") }
        assertEquals(listOf("Elterngespräch"), topics(main))

        // Tab index 1 is the done tab; selecting it reloads the list that topics reads.
        main.findViewById<TabLayout>(R.id.tl_tabs).getTabAt(1)!!.select()
        idleUntil { topics(main) == listOf("Wandertag") }
        assertEquals(listOf("Wandertag"), topics(main))
        // message-1 is the backend row of the message marked done above.
        assertTrue(backendRow("Messages", "message-1").get("isDone").asBoolean)
    }

    @Test
    fun aMessageMarkedDoneInItsDetailsLeavesTheToDoListAndMarkedToDoThereComesBack() {
        val main = openMessagesTab(app)
        val details = openMessage(main, "Wandertag")
        // The menu acts on the loaded message, so the test waits for its content first.
        idleUntil { details.findViewById<TextView?>(R.id.tv_content)?.text.isNullOrEmpty().not() }

        shadowOf(details).clickMenuItem(R.id.mark_done)
        // Both must hold: the details screen finishes, and the list it returns to no longer holds
        // the message.
        idleUntil { details.isFinishing && topics(main) == listOf("Elterngespräch") }

        assertEquals(listOf("Elterngespräch"), topics(main))

        // Opened from the done tab, its menu offers to-do in place of done.
        main.findViewById<TabLayout>(R.id.tl_tabs).getTabAt(1)!!.select()
        val done = openMessage(main, "Wandertag")
        // Re-read on each call, because the items' visibility changes once the screen has loaded
        // the message's state.
        val menu = { done.findViewById<Toolbar>(R.id.nc_toolbar).menu }
        idleUntil { menu().findItem(R.id.mark_todo)?.isVisible == true }
        assertFalse(menu().findItem(R.id.mark_done).isVisible)
        menu().performIdentifierAction(R.id.mark_todo, 0)
        // Back on the to-do tab before waiting, since topics reads whichever tab the list
        // currently shows.
        main.findViewById<TabLayout>(R.id.tl_tabs).getTabAt(0)!!.select()
        idleUntil { done.isFinishing && topics(main).toSet() == setOf("Wandertag", "Elterngespräch") }

        assertEquals(setOf("Wandertag", "Elterngespräch"), topics(main).toSet())
        assertFalse(backendRow("Messages", "message-1").get("isDone").asBoolean)
    }

    /** Class 1b, chosen in the drawer, lists its own messages, its new event goes to its pupil, and its pupil's absence opens. */
    @Test
    fun aClassChosenInTheDrawerListsItsOwnMessagesAndSendsItsEvents() {
        val main = openMessagesTab(app)
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)
        // Robolectric draws no frames, so the drawer's slide goes on here, as a drawn frame moves it.
        val drawerShown = { drawer.computeScroll(); drawer.isDrawerVisible(GravityCompat.END) }
        openDrawer(main)
        assertTrue(drawer.isDrawerOpen(GravityCompat.END))

        // The non-null assertion makes a missing 1b row fail here rather than later.
        tap(classListRow(main, "1b")!!.findViewById(R.id.vg_root))
        // The list switches and the drawer closes on their own schedules, so both are awaited
        // together.
        idleUntil { topics(main) == listOf("Abwesenheit") && !drawerShown() }

        assertEquals(listOf("Abwesenheit"), topics(main))
        assertFalse("the drawer closes once 1b is shown", drawerShown())

        // pupil-4 is the recipient offered in 1b's list; storedMessage then gives the pupil ids
        // the backend relates to the event.
        sendEvent(main, "Sportfest", "pupil-4")
        assertEquals(listOf("pupil-4"), storedMessage(messageIdByTopic("Sportfest")).second)

        // Emma's absence opens, from her mother.
        val absence = openMessage(main, "Abwesenheit")
        // Yields null while the sender line is hidden or missing, so the wait below does not match
        // an empty layout.
        val from = { absence.findViewById<TextView?>(R.id.tv_from_user)?.takeIf { it.isShown }?.text?.toString() }
        idleUntil { from() == absence.getString(R.string.from, "Eva Wolf") }
        assertEquals(absence.getString(R.string.from, "Eva Wolf"), from())
    }

    @Test
    fun theSignaturesListNamesTheChildOfEachRecipient() {
        val main = openMessagesTab(app)

        // Opening from the right edge uncovers the signatures action.
        tap(swipedOpen(main, "Elterngespräch", SwipeLayout.DragEdge.Right).findViewById(R.id.rl_signatures_list))
        // startedScreen skips intents queued earlier, such as those from loading the tab, and
        // takes the first one for the signatures screen.
        val signatures = Robolectric.buildActivity(SignaturesActivity_::class.java, startedScreen(main, SignaturesActivity_::class.java))
            .setup().get()
        // Only texts naming the pupil are kept, so headers and other lines on the screen do not
        // count.
        val names = { texts(signatures.window.decorView).filter { "Lena Huber" in it } }
        idleUntil { names().isNotEmpty() }

        // Exactly one such line, formatted as the parents of that pupil.
        assertEquals(listOf(main.getString(R.string.recipient_parents, "Lena Huber")), names())
    }

    @Test
    fun aReminderDeclinedOnTheSignaturesListClosesOnlyItsDialog() {
        val main = openMessagesTab(app)
        tap(swipedOpen(main, "Elterngespräch", SwipeLayout.DragEdge.Right).findViewById(R.id.rl_signatures_list))
        val signatures = Robolectric.buildActivity(SignaturesActivity_::class.java, startedScreen(main, SignaturesActivity_::class.java))
            .setup().get()
        val menu = { signatures.findViewById<Toolbar>(R.id.nc_toolbar).menu }
        // The remind item shows only once the list has loaded, so the test waits before using it.
        idleUntil { menu().findItem(R.id.remind)?.isVisible == true }

        menu().performIdentifierAction(R.id.remind, 0)
        // The latest alert dialog is the one remind just opened; BUTTON_NEGATIVE declines it.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE))
        // Idling runs the dismissal and anything it posts before the assertions check that only
        // the dialog closed.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        assertFalse("the signatures list stays open", signatures.isFinishing)
    }

    @Test
    fun theFilterChosenInTheSearchScreenNarrowsTheList() {
        val main = openMessagesTab(app)

        tap(main.findViewById(R.id.cv_current_filter))
        // The search screen is started for a result, so its request is taken from that queue and
        // its intent builds the screen.
        val request = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchMessagesActivity::class.java, request.intent).setup().get()
        val filters = search.findViewById<RecyclerView>(R.id.rv_filter)
        // The lambda gives the ABSENCES position only while the adapter holds more rows than that
        // ordinal, and -1 otherwise; for example, an ordinal of 3 with 2 rows gives -1.
        tap(laidOutRow(filters) { SearchFilter.ABSENCES.ordinal.takeIf { it < (filters.adapter?.itemCount ?: 0) } ?: -1 }
            .findViewById(R.id.tv_text))
        returnTo(main, search)

        // This class's list holds no absence, so the filtered list ends up empty.
        idleUntil { topics(main).isEmpty() }
        assertEquals(emptyList<String>(), topics(main))
        // The filter card's label shows the chosen filter's name.
        assertEquals(main.getString(R.string.absences), main.findViewById<TextView>(R.id.tv_current_filter).text.toString())
    }

    @Test
    fun aTappedMessageOpensWithItsTextAndNoPartsOfOtherTypes() {
        val main = openMessagesTab(app)

        val details = openMessage(main, "Wandertag")

        idleUntil { details.findViewById<TextView>(R.id.tv_content)?.text.isNullOrEmpty().not() }
        assertEquals("Am Freitag gehen wir wandern.", details.findViewById<TextView>(R.id.tv_content).text.toString())
        // Nothing of a payment, an absence, an event or a video lesson shows on a usual message.
        idleUntil { !details.findViewById<View>(R.id.switch_absence_all_day).isShown }
        // Each failure names the view by its resource entry name.
        for (part in listOf(R.id.tv_payment_value, R.id.tv_amount_per_pupil, R.id.sp_absence_reason, R.id.tv_absence_reason, R.id.switch_absence_all_day, R.id.iv_event, R.id.btn_video_lesson)) {
            assertFalse(details.resources.getResourceEntryName(part), details.findViewById<View>(part).isShown)
        }
        // Nor does its editor: the editable copy, "Add a date", the due-date hint and the text styles wait for Edit message.
        for (part in listOf(R.id.content_edit, R.id.tvDate, R.id.due_date_label, R.id.tec_edit_controls)) {
            assertFalse(details.resources.getResourceEntryName(part), details.findViewById<View>(part).isShown)
        }
        // requestFocus returns false when the view cannot take focus, which is what a read-only
        // topic must do here.
        assertFalse("the topic takes typing", details.findViewById<View>(R.id.et_topic).requestFocus())
        val videoButtons = arrayListOf<View>()
        // Searched by text, because the join button can be any view showing that string; only
        // shown ones count.
        details.window.decorView.findViewsWithText(videoButtons, details.getString(R.string.join_video_lesson), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(emptyList<View>(), videoButtons.filter { it.isShown })
    }

    @Test
    fun aTapOnTheAnswersTabsNoticeOfRepliesOffTurnsThemOn() {
        val main = openMessagesTab(app)
        val details = openMessage(main, "Wandertag")
        idleUntil { details.findViewById<TextView?>(R.id.tv_content)?.text.isNullOrEmpty().not() }
        // Tab index 1 is the answers tab of a usual message.
        details.findViewById<TabLayout>(R.id.tl_tabs).let { it.selectTab(it.getTabAt(1)) }
        val notice = { details.findViewById<ViewGroup?>(R.id.disabled_answers_layout) }
        idleUntil { notice()?.isShown == true }

        // The notice's words stand in the row that takes the tap; the bar below it, which takes the tap too, says answers are off.
        assertEquals(listOf(details.getString(R.string.answers_disabled_sender)), texts(notice()!!))
        assertEquals(details.getString(R.string.answers_disabled), details.findViewById<TextView>(R.id.lock_send_message).takeIf { it.isShown }?.text?.toString())
        tap(notice()!!)
        // The notice asks for confirmation; the positive button turns answers on.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { details.findViewById<View>(R.id.empty_answers_layout).isShown }
        // Once answers are on, the empty-answers layout replaces the off notice.
        assertFalse(details.findViewById<View>(R.id.disabled_answers_message).isShown)
        assertFalse("the sender answers before anyone has", details.findViewById<View>(R.id.btn_answer_send).isShown)

        // Lena's father answers; his own answer offers no translation.
        val father = nextUserTakesOver(main)
        // openSecondTab confirms reading first, since the answers tab is used after the message is
        // signed.
        val answers = openSecondTab(father, "Wandertag")
        idleUntil { answers.findViewById<View?>(R.id.btn_answer_send)?.isShown == true }
        answers.findViewById<EditText>(R.id.answer_text).setText("Gerne")
        tap(answers.findViewById(R.id.btn_answer_send))
        val list = answers.findViewById<RecyclerView>(R.id.conversation_recycler_view)
        // Child 0 is the answer he just sent; the wait ends once it is bound with its translation
        // link hidden.
        idleUntil { list.childCount > 0 && !list.getChildAt(0).findViewById<View>(R.id.tv_translation).isShown }
        assertFalse(list.getChildAt(0).findViewById<View>(R.id.tv_translation).isShown)

        // The teacher reads his answer as incoming, under the name of Lena's parents: it offers its translation.
        val received = openMessage(nextUserTakesOver(father, "teacher@school.example", "Teacher-2024", "1a"), "Wandertag")
        idleUntil { received.findViewById<TextView?>(R.id.tv_content)?.text.isNullOrEmpty().not() }
        received.findViewById<TabLayout>(R.id.tl_tabs).let { it.selectTab(it.getTabAt(1)) }
        // Re-read on each call, because the list binds its rows after the tab opens.
        val row = { received.findViewById<RecyclerView?>(R.id.conversation_recycler_view)?.getChildAt(0) }
        val translation = { row()?.findViewById<TextView>(R.id.tv_translation) }
        idleUntil { translation()?.isShown == true }
        assertEquals(received.getString(R.string.see_translation), translation()?.takeIf { it.isShown }?.text?.toString())
        // substringBefore(" / ") keeps only the name part of the sender line; "A / B" gives "A".
        assertEquals(received.getString(R.string.recipient_parents, "Lena Huber"),
            row()!!.findViewById<TextView>(R.id.tv_sender_info).text.toString().substringBefore(" / "))
    }

    @Test
    fun theTeachersMessageToOnePupilNamesHerParentsAsItsRecipients() {
        val details = openMessage(openMessagesTab(app), "Elterngespräch")
        // orEmpty turns a missing view into "", which the wait below treats as not yet filled.
        val sentTo = { details.findViewById<TextView?>(R.id.tv_sent_to)?.text?.toString().orEmpty() }
        idleUntil { sentTo().isNotEmpty() }

        // The recipient text nests the parents' string inside the to string.
        assertEquals(details.getString(R.string.to, details.getString(R.string.recipient_parents, "Lena Huber")), sentTo())
    }

    @Test
    fun aNewMessageWrittenInTheEditorIsSentAndListed() {
        val main = openMessagesTab(app)
        val request = newMessageScreen(main, R.id.cl_option_new_message)
        val create = Robolectric.buildActivity(CreateMessageActivity::class.java, request.intent).setup().get()
        idleUntil { create.findViewById<RichEditor>(R.id.re_message) != null }
        // Looked up on each call, since the menu item's enabled state changes with the typed
        // fields.
        val next = { create.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_next) }
        // A new message's due-date and attachments rows offer to add them.
        assertEquals(listOf(create.getString(R.string.add_a_date), create.getString(R.string.add_a_file_brackets)),
            listOf(R.id.tv_date, R.id.tv_attachments).map { create.findViewById<TextView>(it).text.toString() })

        create.findViewById<RichEditor>(R.id.re_message).setText("Bitte bis Freitag")
        // Idling lets the editor's change reach the menu before its enabled state is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("a message without topic goes no further", next().isEnabled)
        create.findViewById<EditText>(R.id.etTopic).setText("Elternabend")
        // Typing the topic enables Next; the wait covers the update being posted.
        idleUntil { next().isEnabled }
        create.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_next, 0)
        // idleFor advances the clock so delayed work of the step change runs before the recipients
        // list is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The recipients step lives in the same screen, so the row is tapped on create.
        tapRecipient(create, "pupil-1")
        // A usual message's recipients step tells of no absence and no amount.
        for (part in listOf(R.id.tv_hint, R.id.tv_payment_amount)) {
            assertFalse(create.resources.getResourceEntryName(part), create.findViewById<View>(part).isShown)
        }
        create.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        // returnTo hands control back to the main screen after the create screen.
        returnTo(main, create)

        val (message, sentTo) = storedMessage(messageIdByTopic("Elternabend"))
        // contains rather than equals, as the stored content can hold more than the typed text.
        assertTrue(message.get("content").asString.contains("Bitte bis Freitag"))
        assertEquals(listOf("pupil-1"), sentTo)
        idleUntil { "Elternabend" in topics(main) }
        assertTrue("Elternabend" in topics(main))
    }

    @Test
    fun aNewMessageKeepsItsTopicWhenTheScreenTurns() {
        val request = newMessageScreen(openMessagesTab(app), R.id.cl_option_new_message)
        // The controller is kept rather than the activity, so the screen can be recreated below.
        val screen = Robolectric.buildActivity(CreateMessageActivity::class.java, request.intent).setup()
        idleUntil { screen.get().findViewById<EditText?>(R.id.etTopic) != null }
        screen.get().findViewById<EditText>(R.id.etTopic).setText("Elternabend")

        // recreate replaces the activity instance, so every later read goes through screen.get()
        // to reach the new one.
        screen.recreate()
        val topic = { screen.get().findViewById<EditText?>(R.id.etTopic)?.text?.toString() }
        idleUntil { topic() == "Elternabend" }
        assertEquals("Elternabend", topic())
    }

    @Test
    fun anEventStartedFromTheAddMenuIsSentAndListed() {
        val main = openMessagesTab(app)
        // With its default, sendEvent sends the event to pupil-1.
        sendEvent(main, "Schulfest")

        assertEquals("Event", storedMessage(messageIdByTopic("Schulfest")).first.get("messageType").asString)
        idleUntil { "Schulfest" in topics(main) }
        assertTrue("Schulfest" in topics(main))

        // The teacher opens its Event tab: nobody has answered yet, and parents were not invited.
        val details = openMessage(main, "Schulfest")
        // The event's details show two tabs once loaded; tab index 1 is the event tab.
        idleUntil { details.findViewById<TabLayout?>(R.id.tl_tabs)?.tabCount == 2 }
        details.findViewById<TabLayout>(R.id.tl_tabs).let { it.selectTab(it.getTabAt(1)) }
        idleUntil { details.findViewById<View?>(R.id.no_attendees)?.isShown == true }
        val shown = { id: Int -> details.findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString() }
        // shown gives null for hidden views, so the two nulls assert the parent-attending label
        // and the attendee-list title are hidden.
        assertEquals(listOf("Students attending", "0", null, null),
            listOf(R.id.attending_pupils_label, R.id.attending_pupils_count, R.id.tv_parent_attending, R.id.list_attendees_title_text_view).map(shown))

        // Lena's father answers for her alone, on an event without a video lesson.
        val answer = openSecondTab(nextUserTakesOver(main), "Schulfest")
        idleUntil { answer.findViewById<View?>(R.id.rb_child_yes)?.isShown == true }
        // None of the parent's own answer buttons or video-lesson controls is shown.
        for (part in listOf(R.id.rb_parent_yes, R.id.rb_parent_no, R.id.btn_join_video_lesson, R.id.btn_disable)) {
            assertFalse(answer.resources.getResourceEntryName(part), answer.findViewById<View>(part).isShown)
        }
    }

}

/** Starts an event from the add menu with [topic], starting now, and sends it to the pupil [pupilId]. */
/** The main screen, the Messages tab of its class tab tapped. */
internal fun openMessagesTab(app: SignedInToAClass): MainActivity {
    // online() is called before the main screen opens.
    online()
    return tapMessagesTab(app.openMain())
}

/** Taps the Messages tab of the main screen's class tab; gives the screen once the list shows messages. */
internal fun tapMessagesTab(main: MainActivity): MainActivity {
    // The fragment is looked up by tag on each call and may still be missing, in which case the
    // whole chain gives null.
    val strip = { (main.supportFragmentManager.findFragmentByTag(MainClassFragment.TAG) as MainClassFragment?)?.view?.findViewById<TabLayout>(R.id.tab_layout) }
    // The tab is matched by its text rather than its index, so the order of the tabs does not
    // matter.
    val messages = { strip()?.let { tabs -> (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { it.text == main.getString(R.string.messages) } } }
    idleUntil { messages() != null }
    // checkNotNull turns a missing tab into a failure that says so.
    tap(checkNotNull(messages()) { "the main screen shows no Messages tab" }.view)
    // The screen is returned only once the list holds at least one message.
    idleUntil { topics(main).isNotEmpty() }
    return main
}

/** The topics of the messages the list shows, top down. */
internal fun topics(main: Activity): List<String> =
    ((main.findViewById<RecyclerView>(R.id.rv_messages_list)?.adapter as MessagesAdapter?)?.currentList.orEmpty())
        .filterIsInstance<BaseMessageItem.MessageItem>().map { it.messageInfo.topic }

/** The row of the message with this topic, laid out as on the screen, once the list shows it. */
internal fun messageRow(main: Activity, topic: String): View {
    val list = main.findViewById<RecyclerView>(R.id.rv_messages_list)
    // indexOfFirst gives -1 while no item matches; non-message items, such as headers, never match
    // because of the safe cast.
    return laidOutRow(list) {
        (list.adapter as MessagesAdapter).currentList.indexOfFirst { (it as? BaseMessageItem.MessageItem)?.messageInfo?.topic == topic }
    }
}

/** The row of the message with this topic, swiped open from its [edge] as a finger does: its done or to-do action lies on the left, its signatures and attendance on the right. */
internal fun swipedOpen(main: Activity, topic: String, edge: SwipeLayout.DragEdge): View =
    messageRow(main, topic).apply { findViewById<SwipeLayout>(R.id.sl_swipe).open(false, edge) }

/** Taps the row of the message with this topic; gives the message's screen that it opens. */
internal fun openMessage(main: Activity, topic: String): MessageDetailsActivity_ {
    // cl_message_item is the part of the row that opens the message, not the swipe actions.
    tap(messageRow(main, topic).findViewById(R.id.cl_message_item))
    return Robolectric.buildActivity(MessageDetailsActivity_::class.java, startedScreen(main, MessageDetailsActivity_::class.java)).setup().get()
}

/** The intent of the screen of this class that [main] started, once it did (the queue also holds earlier ones). */
internal fun startedScreen(main: Activity, screen: Class<*>): Intent {
    var intent: Intent? = null
    // Each pass drains the queue: generateSequence stops at the first null, and intents of other
    // classes are taken and dropped on the way.
    idleUntil {
        // firstOrNull stops at the first match, so intents queued after it stay for later calls.
        intent = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }
        intent != null
    }
    // The failure names the screen class that never started.
    return checkNotNull(intent) { "${screen.simpleName} was not started" }
}

/** The request of the screen of this class that [from] started for a result, once it did (the queue also holds earlier ones). */
internal fun startedForResult(from: Activity, screen: Class<*>): ShadowActivity.IntentForResult {
    var started: ShadowActivity.IntentForResult? = null
    // Same draining as startedScreen, but over the queue of activities started for a result.
    idleUntil {
        // The class is read from the request's intent, because these entries wrap it.
        started = generateSequence { shadowOf(from).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == screen.name }
        started != null
    }
    return checkNotNull(started) { "${screen.simpleName} was not started" }
}
