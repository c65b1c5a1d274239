package com.renvirix.presentation.screen.message.survey

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.message.openSecondTab
import com.renvirix.presentation.screen.message.parentTakesOver
import com.renvirix.presentation.screen.texts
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

/** The teacher writes a survey from the messages tab's add menu and sends it to Lena: its question goes with it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class NewSurveyTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aSurveyWithAQuestionIsSentToTheChosenPupilAndListed() {
        val main = openMessagesTab(app)
        sendSurvey(main, "Ausflugsziel", "Wohin?", listOf("Wien", "Graz"))

        val id = messageIdByTopic("Ausflugsziel")
        val (message, recipients) = storedMessage(id)
        assertEquals("Survey", message.get("messageType").asString)
        assertEquals(listOf("pupil-1"), recipients)
        val question = backendRows("MessageSurveyQuestions").single { it.get("messageId").asString == id }
        assertEquals("Wohin?", question.get("questionText").asString)
        assertEquals(listOf("Wien", "Graz"), question.getAsJsonArray("options").map { it.asString })
        // The options that a parent votes on
        assertEquals(setOf("Wien", "Graz"), backendRows("MessageSurveyOptions").filter { it.get("messageId").asString == id }.map { it.get("optionText").asString }.toSet())
        idleUntil { "Ausflugsziel" in topics(main) }
        assertTrue("Ausflugsziel" in topics(main))
    }

    @Test
    fun lenasFatherSeesTheOptionsOfTheSurveyTheTeacherSent() {
        val teacherMain = openMessagesTab(app)
        sendSurvey(teacherMain, "Jause beim Fest", "Was bringst du mit?", listOf("Brezen", "Obst", "Kuchen"))

        val main = parentTakesOver(teacherMain)
        val details = openSecondTab(main, "Jause beim Fest")
        val choices = { details.findViewById<ViewGroup?>(R.id.survey_vote_container)?.let { texts(it) }.orEmpty() }
        idleUntil { "Kuchen" in choices() }
        assertEquals(listOf("Brezen", "Obst", "Kuchen"), choices().filter { it.isNotBlank() })
    }

    /** Writes the survey with its one question through the editor's steps and sends it to Lena. */
    private fun sendSurvey(main: Activity, topic: String, question: String, answers: List<String>) {
        val request = newMessageScreen(main, R.id.cl_option_create_survey)
        val survey = Robolectric.buildActivity(CreateMessageActivity::class.java, request.intent).setup().get()
        idleUntil { survey.findViewById<EditText>(R.id.etTopic) != null }

        survey.findViewById<EditText>(R.id.etTopic).setText(topic)
        survey.findViewById<RichEditor>(R.id.re_message).setText("Bitte antworten")
        tapToolbarItem(survey, R.id.action_next)

        idleUntil { survey.findViewById<View>(R.id.iv_add_question) != null }
        survey.findViewById<View>(R.id.iv_add_question).performClick()
        idleUntil { survey.findViewById<EditText>(R.id.et_question) != null }
        survey.findViewById<EditText>(R.id.et_question).setText(question)
        answers.forEachIndexed { position, answer ->
            option(survey, position).setText(answer)
            survey.findViewById<EditText>(R.id.et_question).requestFocus()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tapToolbarItem(survey, R.id.action_done)
        idleUntil { survey.findViewById<RecyclerView>(R.id.rv_questions)?.adapter?.itemCount == 1 }
        tapToolbarItem(survey, R.id.action_next)

        tapRecipient(survey, "pupil-1")
        tapToolbarItem(survey, R.id.action_send)
        idleUntil { survey.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(survey).resultCode, shadowOf(survey).resultIntent)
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
