package com.renvirix.domain.consultations

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renvirix.data.facades.MSClient_
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.data.source.consultations.RealConsultationsRepository
import com.renvirix.data.source.consultations.local.ConsultationsLocalDataSource
import com.renvirix.data.source.consultations.remote.ConsultationsRemoteDataSource
import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.domain.model.getValueOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GetAppointmentByIdUseCaseTest {

    @Test
    fun `an appointment the teacher hosts loads from the backend`() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        val backend = startBackendSignedIn(context)
        try {
            val client = MSClient_.getInstance_(context).serviceClient
            val row = JsonObject().apply {
                addProperty("id", "appointment-1")
                addProperty("schoolId", "school-1")
                addProperty("consultationId", "consultation-1")
                addProperty("title", "Parents evening")
                addProperty("hostId", "user-teacher")
                addProperty("hostName", "Tina")
                addProperty("pupilMasterDataId", "pupil-data-1")
                addProperty("pupilName", "Paul")
                addProperty("durationMinutes", 15)
                addProperty("online", true)
            }
            client.request("POST", client.tableUrl("ConsultationAppointmentResponse", null, emptyMap()), row)
            val persistence = PersistenceFacade_.getInstance_(context)
            val repository = RealConsultationsRepository(
                ConsultationsRemoteDataSource(persistence, RemoteFacade_.getInstance_(context)),
                ConsultationsLocalDataSource(persistence)
            )
            val settings = RealSettingsRepository(
                SettingsLocalDataSource(context.getSharedPreferences("Settings", Context.MODE_PRIVATE), Gson())
            )

            val appointment = GetAppointmentByIdUseCase(settings, repository)
                .execute(GetAppointmentByIdUseCase.Params("appointment-1", withSync = true))
                .first().getValueOrNull()!!

            assertEquals("Parents evening", appointment.title)
            assertEquals(15, appointment.durationMinutes)
            assertFalse(appointment.isAppointmentWithTeacher)
        } finally {
            backend.stop()
        }
    }
}
