package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.consultations.ConsultationInvitees
import com.renvirix.data.entities.consultations.request.ConsultationAvailabilitiesRequest
import com.renvirix.data.entities.consultations.request.HostAvailabilitiesBody
import com.renvirix.data.entities.consultations.response.ConsultationAvailabilitiesResponse
import com.renvirix.data.entities.consultations.response.ConsultationDetailsResponse
import com.renvirix.data.entities.consultations.response.HostDetailsResponse
import com.renvirix.data.model.consultations.ConsultationAvailabilityItem
import com.renvirix.data.model.consultations.ConsultationCreateOrEditData
import com.renvirix.data.source.consultations.ConsultationsDataSource
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.consultations.RealConsultationsRepository
import com.renvirix.data.source.consultations.local.ConsultationsLocalDataSource
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.startBackendSignedIn
import java.util.Date
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EditAvailabilityViewModelTest {

    /** The consultation routes of the server: a weekly consultation on Mondays and Tuesdays hosted by the teacher. */
    private class ServerConsultation : ConsultationsDataSource {
        var saved: HostAvailabilitiesBody? = null
        override suspend fun getConsultationById(schoolId: String?, consultationId: String?, userToken: String?) = ConsultationDetailsResponse(
            "school-1", Date(), Date(System.currentTimeMillis() + 30L * 86_400_000), "Weekly", arrayOf("Monday", "Tuesday"), null, null,
            "Sprechstunde", null, null, null, false, "Teacher", "Tina Lehrer", "Teacher", null, null, null, 1,
            consultationId!!, Date(), "user-teacher", Date(), "user-teacher", false, "1", true
        )
        override suspend fun getHostDetailsById(schoolId: String?, consultationId: String?, userId: String?) = HostDetailsResponse(
            "user-teacher", "Tina Lehrer", 15, 1, false, listOf(ConsultationInvitees("class-1a", "1a", entireClass = true, isActive = true)),
            listOf(ConsultationAvailabilitiesResponse(date = null, dayOfWeek = "Tuesday", startTime = "14:00", endTime = "15:00", isAvailable = true)),
            consultationId!!
        )
        override suspend fun setHostAvailabilities(schoolId: String?, consultationId: String?, userId: String?, availabilities: HostAvailabilitiesBody?) {
            saved = availabilities
        }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        repeat(500) { if (!condition()) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(20) } }
        assertTrue(condition())
    }

    @Test
    fun `a Monday slot added to a saved consultation goes out with the host's other weekly times`() {
        val backend = startBackendSignedIn(RuntimeEnvironment.getApplication())
        val scope = MainScope()
        try {
            val server = ServerConsultation()
            loadKoinModules(module(override = true) {
                single<ConsultationsRepository> { RealConsultationsRepository(server, get<ConsultationsLocalDataSource>()) }
            })
            val koin = GlobalContext.get()
            runBlocking { koin.get<SettingsRepository>().setCurrentSchoolId("school-1") }
            val viewModel = koin.get<EditAvailabilityViewModel> { parametersOf("consultation-1", false, ConsultationCreateOrEditData()) }
            var rows: List<ConsultationAvailabilityItem> = emptyList()
            var closed = false
            scope.launch { viewModel.timeSlotsItems.collect { rows = it } }
            scope.launch { viewModel.closeEditScreen.collect { closed = true } }
            fun day(name: String) = rows.filterIsInstance<ConsultationAvailabilityItem.Details>().firstOrNull { it.weekDay == name }
            fun monday() = day("Monday")
            // The host's saved times have loaded once Tuesday shows them.
            awaitUntil { monday() != null && day("Tuesday")?.startTime == "14:00" }

            viewModel.addTimeSlotStart("08:00", monday()!!)
            awaitUntil { monday()?.startTime == "08:00" }
            viewModel.addTimeSlotEnd("10:00", monday()!!)
            viewModel.setAppointment()
            awaitUntil { closed }

            val saved = server.saved!!
            assertEquals(listOf("user-teacher", 15, "consultation-1"), listOf(saved.userId, saved.slotMinutes, saved.id))
            assertEquals(listOf("class-1a"), saved.invitees.map { it.classId })
            assertEquals(
                listOf(
                    ConsultationAvailabilitiesRequest(date = null, dayOfWeek = "Tuesday", startTime = "14:00", endTime = "15:00", isAvailable = true),
                    ConsultationAvailabilitiesRequest(date = null, dayOfWeek = "Monday", startTime = "08:00", endTime = "10:00", isAvailable = true)
                ),
                saved.availabilities
            )
        } finally {
            scope.cancel()
            stopKoin()
            WorkManagerImpl.setDelegate(null)
            backend.stop()
        }
    }
}
