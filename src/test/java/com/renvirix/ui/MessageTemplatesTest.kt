/*
 * Covers message templates in the editors, again building each screen from the intent the previous
 * one started for a result. The first test goes from the new event's template icon to the template
 * chooser, then to the add-template screen. It saves a template, returns to the chooser, taps the
 * first row, and waits until the event's topic is filled from it. The second test only checks that
 * the template icon in the plain message editor leads to the contact-sales screen.
 */
package com.renvirix.ui

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.event.EditEventMessageActivity
import com.renvirix.presentation.screen.message.newMessageScreen
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.startedForResult
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureListToContactSalesActivity
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.returnTo
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.ui.activities.AddNewMessageTemplateActivity_
import com.renvirix.ui.activities.ChooseMessageTemplateActivity_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** In the new event's editor the teacher saves a template and fills the event from it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MessageTemplatesTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aNewTemplateIsSavedAndFillsTheEvent() {
        val main = openMessagesTab(app)
        val event = Robolectric.buildActivity(EditEventMessageActivity::class.java, newMessageScreen(main, R.id.cl_option_create_event).intent)
            .setup().get()
        // The template icon may appear after setup, so the test waits for it before tapping.
        idleUntil { event.findViewById<View?>(R.id.iv_template) != null }
        tap(event.findViewById(R.id.iv_template))
        val templates = startedForResult(event, ChooseMessageTemplateActivity_::class.java)
        val choose = Robolectric.buildActivity(ChooseMessageTemplateActivity_::class.java, templates.intent).setup().get()

        tap(choose.findViewById(R.id.btnNewTemplate))
        val newTemplate = startedForResult(choose, AddNewMessageTemplateActivity_::class.java)
        val add = Robolectric.buildActivity(AddNewMessageTemplateActivity_::class.java, newTemplate.intent).setup().get()
        add.findViewById<EditText>(R.id.message_topic).setText("Ausflug")
        // The body is set as HTML directly on the RichEditor, bypassing its toolbar.
        add.findViewById<RichEditor>(R.id.re_message).setHtml("Wir fahren nach Wien.")
        shadowOf(add).clickMenuItem(R.id.action_save)
        idleUntil { add.isFinishing }
        // The save action must finish the screen with RESULT_OK before the chooser is resumed with
        // its result.
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        returnTo(choose, add)

        val list = choose.findViewById<RecyclerView>(R.id.rvTemplates)
        // The row picker returns index 0 once the adapter has any item and -1 while the list is
        // still empty.
        tap(laidOutRow(list) { if ((list.adapter?.itemCount ?: 0) > 0) 0 else -1 })
        returnTo(event, choose)
        val topic = event.findViewById<EditText>(R.id.et_topic)
        // Filling the event from the template happens after the chooser's result is delivered, so
        // the test waits for the topic text.
        idleUntil { topic.text.toString() == "Ausflug" }

        assertEquals("Ausflug", topic.text.toString())
    }

    @Test
    fun aClassWithoutTemplatesInItsPlanIsOfferedTheUpgradeInTheMessageEditor() {
        val main = openMessagesTab(app)
        val create = Robolectric.buildActivity(CreateMessageActivity::class.java, newMessageScreen(main, R.id.cl_option_new_message).intent)
            .setup().get()
        idleUntil { create.findViewById<View?>(R.id.ivTemplate) != null }
        tap(create.findViewById(R.id.ivTemplate))

        // The test makes no assertion of its own; its check is that startedForResult finds the
        // contact-sales screen among what the editor started.
        startedForResult(create, DisabledFeatureListToContactSalesActivity::class.java)
    }
}
