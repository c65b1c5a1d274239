/*
 * Walks the teacher's message-editing flow, building each screen from the intent the previous one
 * started, since Robolectric only records started activities. Both tests end on
 * MessageNotesActivity_: a note is typed, the notify button is confirmed in its dialog, and the
 * screen must finish before the stored message is read back. The first edits an existing message
 * and checks the note in its stored properties; the second creates a message with a due date,
 * edits only its topic, and checks the due date survives.
 */
package com.renvirix.ui

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.messageIdByTopic
import com.renvirix.presentation.screen.message.newMessageScreen
import com.renvirix.presentation.screen.message.overview.openMessage
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.startedForResult
import com.renvirix.presentation.screen.message.storedMessage
import com.renvirix.presentation.screen.message.tapRecipient
import com.renvirix.presentation.screen.message.tapToolbarItem
import com.renvirix.presentation.screen.returnTo
import com.renvirix.presentation.screen.tap
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.ui.activities.MessageNotesActivity_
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The teacher edits her message Wandertag and sends its recipients a note about the change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MessageNotesActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theNoteGoesOutWithTheEditedMessage() {
        val main = openMessagesTab(app)
        val details = openMessage(main, "Wandertag")
        // The details screen loads its content asynchronously, so the test waits until the content
        // text is present before opening the edit menu.
        idleUntil { details.findViewById<TextView?>(R.id.tv_content)?.text.isNullOrEmpty().not() }
        shadowOf(details).clickMenuItem(R.id.edit_message)
        // One second of main-looper time lets the screen switch to its editable layout before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("the text is edited in its editable copy", details.findViewById<View>(R.id.content_edit).isShown)
        // requestFocus returns true only for a focusable, visible field, so this checks that the
        // topic can be typed into.
        assertTrue("the topic takes typing", details.findViewById<View>(R.id.et_topic).requestFocus())
        shadowOf(details).clickMenuItem(R.id.action_next)
        // The next action starts the notes screen for a result; its request intent is used to
        // build that screen.
        val request = startedForResult(details, MessageNotesActivity_::class.java)
        val notes = Robolectric.buildActivity(MessageNotesActivity_::class.java, request.intent).setup().get()

        notes.findViewById<EditText>(R.id.notes).setText("Treffpunkt 8 Uhr")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(notes.findViewById(R.id.notify_recipients_btn))
        // The notify button asks for confirmation, and only the positive button sends the note.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { notes.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(notes).resultCode)
        // The stored message's messageProperties value is read as one string, and the note text
        // must appear within it.
        assertTrue(storedMessage("message-1").first.get("messageProperties").asString.contains("Treffpunkt 8 Uhr"))
    }

    /** A message sent with a due date keeps it when the teacher edits only its topic. */
    @Test
    fun aMessageKeepsItsDueDateWhenItsTopicIsEdited() {
        val main = openMessagesTab(app)
        // The new-message option is chosen on the messages tab, and the editor is built from the
        // intent it starts.
        val create = Robolectric.buildActivity(CreateMessageActivity::class.java, newMessageScreen(main, R.id.cl_option_new_message).intent).setup().get()
        // The editor may inflate after setup, so the test waits for the RichEditor before typing
        // into it.
        idleUntil { create.findViewById<RichEditor>(R.id.re_message) != null }
        create.findViewById<RichEditor>(R.id.re_message).setText("Bitte bis Freitag")
        create.findViewById<EditText>(R.id.etTopic).setText("Elternabend")
        tap(create.findViewById(R.id.tv_date))
        // Accepting both pickers with their preset values is enough to give the message a due
        // date.
        tap((ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        // Drains the main looper so the time picker, shown after the date is confirmed, exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        tap((ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        tapToolbarItem(create, R.id.action_next)
        tapRecipient(create, "pupil-1")
        tapToolbarItem(create, R.id.action_send)
        returnTo(main, create)
        val id = messageIdByTopic("Elternabend")
        val due = storedMessage(id).first.get("dueDate")
        // The due date is compared later, so it must be stored as a real value, neither missing
        // nor JSON null, after sending.
        assertFalse("the message goes out with its due date", due == null || due.isJsonNull)

        val details = openMessage(main, "Elternabend")
        idleUntil { details.findViewById<TextView?>(R.id.tv_content)?.text.isNullOrEmpty().not() }
        shadowOf(details).clickMenuItem(R.id.edit_message)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        details.findViewById<EditText>(R.id.et_topic).setText("Elternabend am Dienstag")
        shadowOf(details).clickMenuItem(R.id.action_next)
        val notes = Robolectric.buildActivity(MessageNotesActivity_::class.java, startedForResult(details, MessageNotesActivity_::class.java).intent).setup().get()
        notes.findViewById<EditText>(R.id.notes).setText("Neuer Titel")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(notes.findViewById(R.id.notify_recipients_btn))
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { notes.isFinishing }

        assertEquals("Elternabend am Dienstag", storedMessage(id).first.get("topic").asString)
        // The details screen shows and keeps the date to the minute.
        assertEquals(due.asString.take(16), storedMessage(id).first.get("dueDate")?.takeUnless { it.isJsonNull }?.asString?.take(16))
    }
}
