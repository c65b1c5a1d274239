/*
 * Drives the absence form from the messages tab's add menu as a signed-in parent, then checks both
 * the backend row it leaves and how the message opens from the list. Robolectric records started
 * activities instead of launching them, so each next screen is built by hand from the intent the
 * previous one queued: first the form, then the recipients screen. The sent row is found by its
 * type and creator rather than by topic, because the form sets no topic here.
 */
package com.renvirix.presentation.screen.message.absence

import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.AbsenceReason
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.message.newMessageScreen
import com.renvirix.presentation.screen.message.overview.openMessage
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.topics
import com.renvirix.presentation.screen.tap
import com.renvirix.ui.activities.ChooseRecipientsActivity_
import com.renvirix.ui.activities.CreateMessageActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Lena's father reports her absence from the messages tab's add menu; it goes to her class teachers, and he finds it in the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class NewAbsenceTest {

    /**
     * JUnit applies this rule around each test, and openMessagesTab takes it to open the main
     * screen.
     */
    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun anAbsenceWithItsReasonIsSent() {
        val main = openMessagesTab(app)
        val request = newMessageScreen(main, R.id.cl_option_new_absence)
        val absence = Robolectric.buildActivity(CreateMessageActivity_::class.java, request.intent).setup().get()
        // The spinner is only looked up after the form's setup has produced it; using it earlier
        // would fail on a null view.
        idleUntil { absence.findViewById<Spinner?>(R.id.sp_reason) != null }

        // Position 0 is the first AbsenceReason, whose value is what the stored content is
        // compared with below.
        absence.findViewById<Spinner>(R.id.sp_reason).setSelection(0)
        tap(absence.findViewById<SwitchMaterial>(R.id.switch_absence_all_day))
        assertFalse("an absence offers Next alone", shadowOf(absence).optionsMenu.findItem(R.id.action_continue).isVisible)
        // clickMenuItem goes through the activity's options menu, so the Next handler runs as a
        // tap on it would.
        shadowOf(absence).clickMenuItem(R.id.action_next)
        idleUntil { shadowOf(absence).peekNextStartedActivity() != null }
        // nextStartedActivity takes the intent from the queue; the peek above only waited for it
        // without removing it.
        val recipients = Robolectric.buildActivity(ChooseRecipientsActivity_::class.java, shadowOf(absence).nextStartedActivity)
            .setup().get()
        idleUntil { recipients.findViewById<Toolbar?>(R.id.toolbar)?.menu?.findItem(R.id.action_send) != null }
        recipients.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_send, 0)
        // The lambda re-reads the backend on each call. singleOrNull gives null while no row, or
        // more than one row, is an Absence created by user-parent, so the wait below ends only
        // once exactly one is stored.
        val sent = { backendRows("Messages").singleOrNull { it.get("messageType")?.asString == "Absence" && it.get("createdBy")?.asString == "user-parent" } }
        idleUntil { sent() != null }

        assertEquals(AbsenceReason.values()[0].value, sent()!!.get("content").asString)

        // Listed, it opens as sent for Lena to her class's one teacher.
        val topic = sent()!!.get("topic").asString
        // The topic comes from the stored row, so the list is searched for what the backend
        // actually holds.
        idleUntil { topic in topics(main) }
        val details = openMessage(main, topic)
        // Yields null for a missing or hidden view, so a label that is laid out but not shown
        // never counts as a match.
        val shown = { id: Int -> details.findViewById<TextView?>(id)?.takeIf { it.isShown }?.text?.toString() }
        val fromAndTo = listOf(details.getString(R.string.from, "Lena Huber"), details.getString(R.string.to, "Tina Lehrer"))
        idleUntil { listOf(shown(R.id.tv_from_user), shown(R.id.tv_sent_to)) == fromAndTo }
        assertEquals(fromAndTo, listOf(shown(R.id.tv_from_user), shown(R.id.tv_sent_to)))
    }
}
