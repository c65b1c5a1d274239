package com.renvirix.presentation.screen.consultation_appointment

import android.content.Intent
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.consultation.appointments
import com.renvirix.presentation.screen.consultation.awaitUntil
import com.renvirix.presentation.screen.consultation.openConsultationDay
import com.renvirix.presentation.screen.consultation.rowWith
import com.renvirix.presentation.screen.consultation.startedBy
import com.renvirix.presentation.screen.consultation_appointment.pager.ConsultationAppointmentBaseViewModel
import com.renvirix.presentation.screen.meeting.videocall.StartVideoMeetingActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConsultationAppointmentTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theHostStartsTheVideoCallFromAnOnlineAppointmentsVideoRoom() {
        val day = openConsultationDay(app.openMain(), "Elternsprechtag")
        rowWith(day.findViewById(R.id.rv_appointments_list), "Max Berger").performClick()
        val appointment = startedBy<ContainerConsultationAppointmentActivity>(day)
        val tabs = appointment.findViewById<TabLayout>(R.id.tab_messages)
        awaitUntil { tabs.tabCount == 2 }
        tabs.getTabAt(1)!!.select()
        awaitUntil { appointment.findViewById<View>(R.id.btn_enter_video_room) != null }
        appointment.findViewById<View>(R.id.btn_enter_video_room).performClick()
        val call = startedBy<StartVideoMeetingActivity>(appointment)
        call.findViewById<View>(R.id.btn_go_to_video_lesson).performClick()

        awaitUntil { shadowOf(call).peekNextStartedActivity() != null }
        val room = shadowOf(call).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "${app.backend.url()}/video/appointment-1"), listOf(room.action, room.dataString))
    }

    @Test
    fun cancellingAnAppointmentTakesItOffTheBackend() {
        val viewModel = GlobalContext.get().get<ConsultationAppointmentBaseViewModel> { parametersOf("appointment-1", false) }
        var closed = false
        val scope = MainScope()
        scope.launch { viewModel.backToPreviousScreen.collect { closed = true } }
        try {
            awaitUntil { viewModel.appointment.replayCache.isNotEmpty() }
            viewModel.cancelAppointmentConfirmation()
            awaitUntil { closed }
        } finally {
            scope.cancel()
        }

        assertEquals(emptyList<Any>(), appointments())
    }
}
