package com.renvirix.presentation.screen.consultation_appointment

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.consultations.AppointmentData
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.signIn
import com.renvirix.presentation.screen.consultation.awaitUntil
import com.renvirix.presentation.screen.consultation.goOnline
import com.renvirix.presentation.screen.consultation_appointment.booking.BookingAppointmentViewModel
import com.renvirix.presentation.screen.consultation_appointment.details.AppointmentDetailsViewModel
import com.renvirix.presentation.screen.consultation_appointment.pager.ConsultationAppointmentBaseViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConsultationAppointmentTest {

    @get:Rule
    val app = SignedInToAClass()

    @Before
    fun online() = goOnline()

    /** The appointments of school 1 on the backend: pupil and start of each. */
    private fun appointments() = runBlocking {
        GlobalContext.get().get<ConsultationsRepository>().getConsultationAppointments("school-1", null, true)
            .map { it.pupilMasterDataId to it.start }
    }

    @Test
    fun aParentBooksTheFirstFreeSlotOfTheTeacher() {
        signIn(RuntimeEnvironment.getApplication(), "parent@school.example", "Parent-2024", RoleType.PARENT)
        val viewModel = GlobalContext.get().get<BookingAppointmentViewModel> {
            parametersOf(AppointmentData("consultation-1", "user-teacher", "pupil-1", true, "", false))
        }
        viewModel.slots.observeForever {}
        viewModel.appointmentSavedAction.observeForever {}
        awaitUntil { !viewModel.slots.value.isNullOrEmpty() }
        // 14:00 is Max's appointment, so Lena's first free slot is 14:15.
        val slot = viewModel.slots.value!!.first()

        viewModel.onSlotClicked(slot)
        viewModel.onSaveClicked()
        awaitUntil { viewModel.appointmentSavedAction.value != null }

        assertEquals(1_898_864_100_000, slot.startDate.time)
        assertEquals(listOf("pupil-1" to slot.startDate), appointments().filter { it.first == "pupil-1" })
    }

    @Test
    fun theHostSeesTheDetailsOfAnAppointment() {
        val viewModel = GlobalContext.get().get<AppointmentDetailsViewModel> { parametersOf("appointment-1", false) }
        awaitUntil { viewModel.appointmentInfo.replayCache.isNotEmpty() }

        val appointment = viewModel.appointmentInfo.replayCache.single().second
        assertEquals(
            listOf("Max Berger", "Elternsprechtag", 1_898_863_200_000, false),
            listOf(appointment.pupilName, appointment.title, appointment.start?.time, appointment.isAppointmentWithTeacher)
        )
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
