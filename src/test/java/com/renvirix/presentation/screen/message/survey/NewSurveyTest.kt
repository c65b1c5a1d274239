/*
 * Tests write a survey through CreateMessageActivity with sendSurvey: topic, text, one question
 * whose options are added one field at a time, and the recipient. They then check the backend rows
 * for the message, its question and options, and a parent's voting screen after nextUserTakesOver.
 * The teacher's results are reached through openSurveyResults. The third test switches the teacher
 * to class 1b through the drawer. There a parent's empty vote is refused with a toast and no
 * answer row, and a vote for one option is then stored. Finally the teacher signs back in to see
 * the count and the voter list.
 */
package com.renvirix.presentation.screen.message.survey

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.classListRow
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.goBack
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.messageIdByTopic
import com.renvirix.presentation.screen.message.newMessageScreen
import com.renvirix.presentation.screen.message.nextUserTakesOver
import com.renvirix.presentation.screen.message.openSecondTab
import com.renvirix.presentation.screen.message.sendEvent
import com.renvirix.presentation.screen.message.overview.openMessage
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.topics
import com.renvirix.presentation.screen.message.storedMessage
import com.renvirix.presentation.screen.message.tapRecipient
import com.renvirix.presentation.screen.message.tapToolbarItem
import com.renvirix.presentation.screen.openDrawer
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.screen.returnTo
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.ui.activities.MessageDetailsActivity_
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
import org.robolectric.shadows.ShadowToast

/** The teacher writes a survey from the messages tab's add menu and sends it to a pupil: its question goes with it, and the pupil's parent votes on it. */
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
        // single fails if the message has no question row or more than one, matching the one
        // question sendSurvey adds.
        val question = backendRows("MessageSurveyQuestions").single { it.get("messageId").asString == id }
        assertEquals("Wohin?", question.get("questionText").asString)
        // The question row keeps its options as a list in the order they were typed.
        assertEquals(listOf("Wien", "Graz"), question.getAsJsonArray("options").map { it.asString })
        // The options that a parent votes on
        assertEquals(setOf("Wien", "Graz"), backendRows("MessageSurveyOptions").filter { it.get("messageId").asString == id }.map { it.get("optionText").asString }.toSet())
        idleUntil { "Ausflugsziel" in topics(main) }
        assertTrue("Ausflugsziel" in topics(main))

        // Back from the survey's results, the teacher's next message is listed as well.
        val results = openSurveyResults(main, "Ausflugsziel")
        // Two option rows, one per answer, show the results have loaded before the screen is left.
        idleUntil { results.findViewById<ViewGroup?>(R.id.survey_options_container)?.childCount == 2 }
        goBack(main, results)
        // A second message sent after returning checks that the list still updates once the
        // results screen has been opened and closed.
        sendEvent(main, "Schulfest")
        idleUntil { "Schulfest" in topics(main) }
        assertTrue("Schulfest" in topics(main))
    }

    @Test
    fun lenasFatherSeesTheOptionsOfTheSurveyTheTeacherSent() {
        val teacherMain = openMessagesTab(app)
        sendSurvey(teacherMain, "Jause beim Fest", "Was bringst du mit?", listOf("Brezen", "Obst", "Kuchen"))

        val main = nextUserTakesOver(teacherMain)
        val details = openSecondTab(main, "Jause beim Fest")
        // Gives the texts of the vote container, or an empty list while it does not exist yet.
        val choices = { details.findViewById<ViewGroup?>(R.id.survey_vote_container)?.let { texts(it) }.orEmpty() }
        idleUntil { "Kuchen" in choices() }
        // Blank texts are filtered out, so only option labels are compared, in their shown order.
        assertEquals(listOf("Brezen", "Obst", "Kuchen"), choices().filter { it.isNotBlank() })
    }

    @Test
    fun emmasMotherVotesAfterAnEmptyVoteIsRefusedAndTheTeachersResultsNameHer() {
        val teacherMain = openMessagesTab(app)
        openDrawer(teacherMain)
        tap(classListRow(teacherMain, "1b")!!.findViewById(R.id.vg_root))
        // Waiting until only class 1b's one existing topic is listed makes sure the switch took
        // effect before the survey is sent there.
        idleUntil { topics(teacherMain) == listOf("Abwesenheit") }
        // The survey goes to pupil-4 instead of the default pupil-1.
        sendSurvey(teacherMain, "Jause beim Fest", "Was bringst du mit?", listOf("Brezen", "Obst", "Kuchen"), "pupil-4")
        val id = messageIdByTopic("Jause beim Fest")

        // The next user is given by sign-in details and a display name rather than the default.
        val main = nextUserTakesOver(teacherMain, "mother@school.example", "Mother-2024", "Emma Wolf")
        val details = openSecondTab(main, "Jause beim Fest")
        // Finds the vote checkbox whose text equals the option; gives null while the container or
        // that row is missing.
        val choice = { text: String -> details.findViewById<ViewGroup?>(R.id.survey_vote_container)?.children?.map { it.findViewById<CheckBox>(R.id.survey_vote) }?.firstOrNull { it.text == text } }
        idleUntil { choice("Obst") != null }
        // Send is tapped with no option checked.
        tap(details.findViewById(R.id.btn_send))
        idleUntil { ShadowToast.getTextOfLatestToast() == details.getString(R.string.survey_select_at_least_one_option) }
        assertEquals(details.getString(R.string.survey_select_at_least_one_option), ShadowToast.getTextOfLatestToast())
        // The refused vote must leave no answer row for this message.
        assertTrue(backendRows("MessageSurveyOptionAnswers").none { it.get("messageId").asString == id })

        tap(choice("Obst")!!)
        tap(details.findViewById(R.id.btn_send))
        // The details screen finishing marks the vote as accepted.
        idleUntil { details.isFinishing }
        val obst = backendRows("MessageSurveyOptions").single { it.get("messageId").asString == id && it.get("optionText").asString == "Obst" }
        val answer = backendRows("MessageSurveyOptionAnswers").single { it.get("messageId").asString == id }
        // Both ids sit in one list, so a failure shows the option and the pupil together; the
        // answer must point at the chosen option row and the recipient pupil.
        assertEquals(listOf(obst.get("id").asString, "pupil-4"), listOf(answer.get("messageSurveyOptionId").asString, answer.get("pupilId").asString))

        // The teacher's results count the vote; its option opens who gave it
        val results = openSurveyResults(nextUserTakesOver(main, "teacher@school.example", "Teacher-2024", "1b"), "Jause beim Fest")
        // Three option rows, one per answer, show the results have loaded.
        idleUntil { results.findViewById<ViewGroup?>(R.id.survey_options_container)?.childCount == 3 }
        assertFalse("replies that are on are told off", results.findViewById<View>(R.id.tv_disable_answers).isShown)
        val row = rowWith(results.findViewById(R.id.survey_options_container), "Obst")
        // After blanks are dropped, the row shows the option and its count: one vote gives "1".
        assertEquals(listOf("Obst", "1"), texts(row).filter { it.isNotBlank() })
        tap(row)
        // Tapping the row starts another activity, which startedBy returns.
        val voters = startedBy<Activity>(results)
        // The voter screen loads asynchronously, so the wait is on a name it should list before
        // the display name given at sign-in is asserted.
        idleUntil { texts(voters.window.decorView).any { "Eva Wolf" in it } }
        assertTrue(texts(voters.window.decorView).toString(), texts(voters.window.decorView).any { "Emma Wolf" in it })
    }

    /** The teacher opens the survey and its second tab, the results; gives the message's screen. */
    private fun openSurveyResults(main: Activity, topic: String): MessageDetailsActivity_ {
        // Waits for the topic in the list, since openMessage looks the row up by it.
        idleUntil { topic in topics(main) }
        val details = openMessage(main, topic)
        // Selecting tab 1 needs two tabs, so the wait is on the tab count first.
        idleUntil { details.findViewById<TabLayout?>(R.id.tl_tabs)?.tabCount == 2 }
        details.findViewById<TabLayout>(R.id.tl_tabs).let { it.selectTab(it.getTabAt(1)) }
        return details
    }

    /** Writes the survey with its one question through the editor's steps and sends it to the pupil (Lena unless told). */
    private fun sendSurvey(main: Activity, topic: String, question: String, answers: List<String>, pupilId: String = "pupil-1") {
        val request = newMessageScreen(main, R.id.cl_option_create_survey)
        val survey = Robolectric.buildActivity(CreateMessageActivity::class.java, request.intent).setup().get()
        // The editor's fields appear asynchronously after setup, so the wait comes before they are
        // filled.
        idleUntil { survey.findViewById<EditText>(R.id.etTopic) != null }

        survey.findViewById<EditText>(R.id.etTopic).setText(topic)
        survey.findViewById<RichEditor>(R.id.re_message).setText("Bitte antworten")
        // Next moves from topic and text to the question list.
        tapToolbarItem(survey, R.id.action_next)

        idleUntil { survey.findViewById<View>(R.id.iv_add_question) != null }
        tap(survey.findViewById(R.id.iv_add_question))
        idleUntil { survey.findViewById<EditText>(R.id.et_question) != null }
        survey.findViewById<EditText>(R.id.et_question).setText(question)
        // check throws IllegalStateException with its message if the plain-answer description
        // shows, that is, if the question is not a choice question.
        check(!survey.findViewById<View>(R.id.tv_plain_option_description).isShown) { "a choice question is described as answered in words" }
        answers.forEachIndexed { position, answer ->
            // A finger on the field gives it the focus; leaving it adds the next empty option.
            option(survey, position).run { requestFocus(); setText(answer) }
            survey.findViewById<EditText>(R.id.et_question).requestFocus()
            // Idling lets the next empty option row appear before the following pass looks it up
            // by position.
            shadowOf(Looper.getMainLooper()).idle()
        }
        tapToolbarItem(survey, R.id.action_done)
        // One item in the question list confirms the question was saved before moving on.
        idleUntil { survey.findViewById<RecyclerView>(R.id.rv_questions)?.adapter?.itemCount == 1 }
        tapToolbarItem(survey, R.id.action_next)

        tapRecipient(survey, pupilId)
        // Send here comes after the recipient is picked; returnTo then brings the test back to the
        // list screen.
        tapToolbarItem(survey, R.id.action_send)
        returnTo(main, survey)
    }

    /** The answer option field at [position] of the question editor. */
    private fun option(survey: CreateMessageActivity, position: Int): EditText {
        val options = survey.findViewById<RecyclerView>(R.id.rv_options)
        // The lambda gives the wanted position only once the adapter has more items than it, and
        // -1 before that. For example, position 1 with one item gives -1; after leaving the first
        // field adds a row, two items give 1.
        return laidOutRow(options) { if ((options.adapter?.itemCount ?: 0) > position) position else -1 }.findViewById(R.id.et_option)
    }
}
