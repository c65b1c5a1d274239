package com.renvirix.presentation.screen.message.survey

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.messageIdByTopic
import com.renvirix.presentation.screen.message.newMessageScreen
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.topics
import com.renvirix.presentation.screen.message.storedMessage
import com.renvirix.presentation.screen.message.tapRecipient
import com.renvirix.presentation.screen.message.tapToolbarItem
import com.renvirix.richeditor.editor.RichEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The teacher writes a survey from the messages tab's add menu and sends it to Lena. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class NewSurveyTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aSurveyWithAQuestionIsSentToTheChosenPupilAndListed() {
        val main = openMessagesTab(app)
        val request = newMessageScreen(main, R.id.cl_option_create_survey)
        val survey = Robolectric.buildActivity(CreateMessageActivity::class.java, request.intent).setup().get()
        idleUntil { survey.findViewById<EditText>(R.id.etTopic) != null }

        survey.findViewById<EditText>(R.id.etTopic).setText("Ausflugsziel")
        survey.findViewById<RichEditor>(R.id.re_message).setText("Wohin soll es gehen?")
        tapToolbarItem(survey, R.id.action_next)

        idleUntil { survey.findViewById<View>(R.id.iv_add_question) != null }
        survey.findViewById<View>(R.id.iv_add_question).performClick()
        idleUntil { survey.findViewById<EditText>(R.id.et_question) != null }
        survey.findViewById<EditText>(R.id.et_question).setText("Wohin?")
        option(survey, 0).setText("Wien")
        survey.findViewById<EditText>(R.id.et_question).requestFocus()
        shadowOf(Looper.getMainLooper()).idle()
        option(survey, 1).setText("Graz")
        tapToolbarItem(survey, R.id.action_done)
        idleUntil { survey.findViewById<RecyclerView>(R.id.rv_questions)?.adapter?.itemCount == 1 }
        tapToolbarItem(survey, R.id.action_next)

        tapRecipient(survey, "pupil-1")
        tapToolbarItem(survey, R.id.action_send)
        idleUntil { survey.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(survey).resultCode, shadowOf(survey).resultIntent)

        val (message, recipients) = storedMessage(messageIdByTopic("Ausflugsziel"))
        assertEquals("Survey", message.get("messageType").asString)
        assertEquals(listOf("pupil-1"), recipients)
        idleUntil { "Ausflugsziel" in topics(main) }
        assertTrue("Ausflugsziel" in topics(main))
    }

    /** The answer option field at [position] of the question editor. */
    private fun option(survey: CreateMessageActivity, position: Int): EditText {
        val options = survey.findViewById<RecyclerView>(R.id.rv_options)
        idleUntil { (options.adapter?.itemCount ?: 0) > position }
        options.measure(0, 0)
        options.layout(0, 0, 500, 1000)
        return options.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.et_option)
    }
}
