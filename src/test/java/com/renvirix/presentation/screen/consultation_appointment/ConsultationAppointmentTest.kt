/*
 * Drives the host's side of a booked consultation appointment through Robolectric against the
 * signed-in test backend. A shared helper opens the appointment screen from the day's list and
 * waits for it to load. Each test then either enters the appointment's video room or cancels the
 * appointment. Results are checked on the intent that the app starts or on the backend's rows, not
 * on the screen.
 */
package com.renvirix.presentation.screen.consultation_appointment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.consultation.liveRows
import com.renvirix.presentation.screen.consultation.awaitUntil
import com.renvirix.presentation.screen.consultation.openConsultationDay
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import com.renvirix.presentation.screen.tap

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConsultationAppointmentTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule: a fresh
     * sign-in, main screen and backend.
     */
    @get:Rule
    val app = SignedInToAClass()

    /** Opens Max's online appointment from its row in day Elternsprechtag; its tabs show once it has loaded. */
    private fun openMaxsAppointment(): ContainerConsultationAppointmentActivity {
        val day = openConsultationDay(app.openMain(), "Elternsprechtag")
        tap(rowWith(day.findViewById(R.id.rv_appointments_list), "Max Berger"))
        val appointment = startedBy<ContainerConsultationAppointmentActivity>(day)
        // Two tabs mean that tab index 1 exists before the video test reads it with getTabAt(1)!!,
        // which would throw on null otherwise.
        awaitUntil { appointment.findViewById<TabLayout>(R.id.tab_messages).tabCount == 2 }
        return appointment
    }

    @Test
    fun theHostStartsTheVideoCallFromAnOnlineAppointmentsVideoRoom() {
        val appointment = openMaxsAppointment()
        // The video room button is inside the second tab's content, so it exists only after this
        // tap, hence the wait below.
        tap(appointment.findViewById<TabLayout>(R.id.tab_messages).getTabAt(1)!!.view)
        awaitUntil { appointment.findViewById<View>(R.id.btn_enter_video_room) != null }
        tap(appointment.findViewById(R.id.btn_enter_video_room))
        val call = startedBy<StartVideoMeetingActivity>(appointment)
        tap(call.findViewById(R.id.btn_go_to_video_lesson))

        // The room opens in an activity started later, so the test waits for the intent to be
        // queued before taking it with nextStartedActivity.
        awaitUntil { shadowOf(call).peekNextStartedActivity() != null }
        val room = shadowOf(call).nextStartedActivity
        // The expected address is built from the test backend's own URL, so the check holds
        // whatever port that backend got.
        assertEquals(listOf(Intent.ACTION_VIEW, "${app.backend.url()}/video/appointment-1"), listOf(room.action, room.dataString))
    }

    @Test
    fun theHostCancelsTheAppointmentFromItsMenuAndItLeavesTheBackend() {
        val appointment = openMaxsAppointment()
        // The close action only asks for confirmation; nothing is cancelled until the dialog's
        // positive button is tapped.
        shadowOf(appointment).clickMenuItem(R.id.action_close)
        tap((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        awaitUntil { appointment.isFinishing }

        // liveRows leaves out rows flagged deleted, so this empty list holds whether the backend
        // removes the appointment or only flags it.
        assertEquals(emptyList<String>(), liveRows("ConsultationAppointmentResponse").map { it.get("id").asString })
    }
}
