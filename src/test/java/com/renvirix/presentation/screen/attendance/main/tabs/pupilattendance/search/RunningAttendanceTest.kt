package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.search

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.common.Constants
import com.renvirix.common.extension.toCurrentTimeZoneDate
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.online
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class RunningAttendanceTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aStartedEntryRunsUntilItsStopButtonEndsIt() {
        online()
        val viewModel = GlobalContext.get().get<SearchAttendancesViewModel>()
        val scope = MainScope()
        var lena: ClassRegisterAttendances? = null
        scope.launch { viewModel.visibleAttendances.collect { list -> lena = list.firstOrNull { it.pupilId == "pupil-1" } } }
        scope.launch { viewModel.attendanceStatus.collect { viewModel.reloadAttendances() } }
        viewModel.onRefresh()
        idleUntil { lena != null }
        // The pupil's row shows its stop button while an entry ends at the open end (PupilAttendanceAdapter).
        val running = { lena!!.dateInfoList.firstOrNull { it.endDate == Constants.DateTime.MAX_DATE_VALUE.toCurrentTimeZoneDate() } }

        viewModel.startNewAttendance(AttendanceType.ABSENCE, lena!!)
        idleUntil { running() != null }
        val started = running()!!.id
        viewModel.endCurrentAttendance(started)
        idleUntil { lena!!.dateInfoList.isNotEmpty() && running() == null }
        scope.cancel()

        assertEquals(listOf(started), lena!!.dateInfoList.map { it.id })
    }
}
