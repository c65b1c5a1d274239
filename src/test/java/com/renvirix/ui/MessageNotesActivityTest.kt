package com.renvirix.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.message.overview.openMessage
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.startedForResult
import com.renvirix.presentation.screen.message.storedMessage
import com.renvirix.presentation.screen.tap
import com.renvirix.ui.activities.MessageNotesActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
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
        idleUntil { details.findViewById<TextView?>(R.id.tv_content)?.text.isNullOrEmpty().not() }
        shadowOf(details).clickMenuItem(R.id.edit_message)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("the text is edited in its editable copy", details.findViewById<View>(R.id.content_edit).isShown)
        assertTrue("the topic takes typing", details.findViewById<View>(R.id.et_topic).requestFocus())
        shadowOf(details).clickMenuItem(R.id.action_next)
        val request = startedForResult(details, MessageNotesActivity_::class.java)
        val notes = Robolectric.buildActivity(MessageNotesActivity_::class.java, request.intent).setup().get()

        notes.findViewById<EditText>(R.id.notes).setText("Treffpunkt 8 Uhr")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(notes.findViewById(R.id.notify_recipients_btn))
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        idleUntil { notes.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(notes).resultCode)
        assertTrue(storedMessage("message-1").first.get("messageProperties").asString.contains("Treffpunkt 8 Uhr"))
    }
}
