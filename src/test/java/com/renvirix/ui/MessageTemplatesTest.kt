package com.renvirix.ui

import android.app.Activity
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.MessageTemplates
import com.renvirix.presentation.screen.message.awaitUntil
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.ui.activities.AddNewMessageTemplateActivity_
import com.renvirix.ui.activities.ChooseMessageTemplateActivity
import com.renvirix.ui.activities.ChooseMessageTemplateActivity_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MessageTemplatesTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aNewTemplateIsSavedAndOffered() {
        val add = Robolectric.buildActivity(AddNewMessageTemplateActivity_::class.java).setup().get()
        add.findViewById<EditText>(R.id.message_topic).setText("Ausflug")
        add.findViewById<RichEditor>(R.id.re_message).setHtml("Wir fahren nach Wien.")
        shadowOf(add).clickMenuItem(R.id.action_save)
        awaitUntil { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)

        val choose = Robolectric.buildActivity(ChooseMessageTemplateActivity_::class.java).setup().get()
        val list = choose.findViewById<RecyclerView>(R.id.rvTemplates)
        awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 500, 1000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val chosen = shadowOf(choose).resultIntent
            .getParcelableExtra<MessageTemplates>(ChooseMessageTemplateActivity.EXTRA_MESSAGE_TEMPLATE)
        assertEquals("Ausflug", chosen?.topic)
    }
}
