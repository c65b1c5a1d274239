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

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConsultationAppointmentTest {

    @get:Rule
    val app = SignedInToAClass()

    /** Opens Max's online appointment from its row in day Elternsprechtag; its tabs show once it has loaded. */
    private fun openMaxsAppointment(): ContainerConsultationAppointmentActivity {
        val day = openConsultationDay(app.openMain(), "Elternsprechtag")
        rowWith(day.findViewById(R.id.rv_appointments_list), "Max Berger").performClick()
        val appointment = startedBy<ContainerConsultationAppointmentActivity>(day)
        awaitUntil { appointment.findViewById<TabLayout>(R.id.tab_messages).tabCount == 2 }
        return appointment
    }

    @Test
    fun theHostStartsTheVideoCallFromAnOnlineAppointmentsVideoRoom() {
        val appointment = openMaxsAppointment()
        appointment.findViewById<TabLayout>(R.id.tab_messages).getTabAt(1)!!.select()
        awaitUntil { appointment.findViewById<View>(R.id.btn_enter_video_room) != null }
        appointment.findViewById<View>(R.id.btn_enter_video_room).performClick()
        val call = startedBy<StartVideoMeetingActivity>(appointment)
        call.findViewById<View>(R.id.btn_go_to_video_lesson).performClick()

        awaitUntil { shadowOf(call).peekNextStartedActivity() != null }
        val room = shadowOf(call).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "${app.backend.url()}/video/appointment-1"), listOf(room.action, room.dataString))
    }

    @Test
    fun theHostCancelsTheAppointmentFromItsMenuAndItLeavesTheBackend() {
        val appointment = openMaxsAppointment()
        shadowOf(appointment).clickMenuItem(R.id.action_close)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { appointment.isFinishing }

        assertEquals(emptyList<String>(), liveRows("ConsultationAppointmentResponse").map { it.get("id").asString })
    }
}
