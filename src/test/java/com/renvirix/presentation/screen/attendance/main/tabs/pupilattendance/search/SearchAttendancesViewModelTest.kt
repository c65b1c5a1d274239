package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.search

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.google.gson.JsonObject
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.attendance.responce.AttendanceStatusResponse
import com.renvirix.data.entities.attendance.responce.ClassRegisterAttendancesResponse
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.facades.MSClient_
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.data.source.attendance.AttendanceDataSource
import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.attendance.RealAttendanceRepository
import com.renvirix.data.source.attendance.local.AttendanceLocalDataSource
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
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SearchAttendancesViewModelTest {

    /** The attendance routes of the server: a pupil has at most one running record. */
    private class ServerAttendances : AttendanceDataSource {
        val records = mutableListOf<ClassRegisterAttendancesResponse>()
        override suspend fun getAttendanceModuleStatus(schoolId: String) = AttendanceStatusResponse(schoolId, "Attendance")
        override suspend fun getClassRegisterAttendances(
            schoolId: String, attendanceType: String, startDateTime: Date, endDateTime: Date, pupilMasterDataIds: List<String>
        ) = records.filter { it.pupilMasterDataId in pupilMasterDataIds }
        override suspend fun startAttendance(
            attendanceType: String, schoolId: String, classId: String, nameOfTheClass: String, pupilId: String,
            pupilMasterDataId: String, pupilFirstName: String, pupilLastName: String
        ) {
            val now = Date()
            if (records.any { it.pupilMasterDataId == pupilMasterDataId && it.endDateTime.after(now) }) throw RemoteFacadeException(409, "overlap")
            records += ClassRegisterAttendancesResponse(
                attendanceType, schoolId, classId, nameOfTheClass, pupilId, pupilMasterDataId, pupilFirstName, pupilLastName,
                startDateTime = Date(now.time - 1000), endDateTime = Date(now.time + 3_600_000), isFullDay = false, notes = "",
                lastEditedByName = "Tina Lehrer", id = "record-${records.size + 1}", createdAt = now, updatedAt = null, deleted = false, version = "1", isActive = true
            )
        }
        override suspend fun endAttendance(id: String, schoolId: String) {
            records.first { it.id == id }.endDateTime = Date()
        }
    }

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun `a started attendance shows on the pupil, a second start is refused as an overlap, and it can be ended`() {
        val backend = startBackendSignedIn(RuntimeEnvironment.getApplication())
        val scope = MainScope()
        try {
            val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
            client.request("PATCH", client.tableUrl("Pupils", "pupil-1", emptyMap()),
                JsonObject().apply { addProperty("pupilMasterDataId", "master-1") })
            val server = ServerAttendances()
            loadKoinModules(module(override = true) {
                single<AttendanceRepository> { RealAttendanceRepository(get<AttendanceLocalDataSource>(), server) }
            })
            val koin = GlobalContext.get()
            runBlocking {
                koin.get<SettingsRepository>().setCurrentSchoolId("school-1")
                koin.get<SettingsRepository>().setCurrentClassId("class-1a")
            }
            val viewModel = koin.get<SearchAttendancesViewModel>()
            var lena: ClassRegisterAttendances? = null
            val overlaps = mutableListOf<String?>()
            scope.launch { viewModel.visibleAttendances.collect { list -> lena = list.firstOrNull { it.pupilMasterDataId == "master-1" } } }
            scope.launch { viewModel.showOverlapWithIdError.collect { overlaps += it } }
            scope.launch { viewModel.attendanceStatus.collect { viewModel.reloadAttendances() } }
            viewModel.onRefresh()
            awaitUntil { lena != null }

            viewModel.startNewAttendance(AttendanceType.ATTENDANCE, lena!!)
            awaitUntil { lena!!.dateInfoList.isNotEmpty() }
            val started = server.records.single()
            assertEquals(listOf("Attendance", "school-1", "pupil-1"), listOf(started.attendanceType, started.schoolId, started.pupilId))

            viewModel.startNewAttendance(AttendanceType.ATTENDANCE, lena!!)
            awaitUntil { overlaps.isNotEmpty() }
            assertEquals(listOf<String?>(started.id), overlaps)

            viewModel.endCurrentAttendance(started.id)
            awaitUntil { !started.endDateTime.after(Date()) && lena!!.dateInfoList.single().endDate == started.endDateTime }
        } finally {
            scope.cancel()
            stopKoin()
            WorkManagerImpl.setDelegate(null)
            backend.stop()
        }
    }
}
