/*
 * Holds state shared by the attendance tabs: the school's attendance type as a flow, and the
 * selected day. The day starts at the moment of creation and then moves by whole days or jumps to
 * a date picked by the user. The tabs collect selectedDay and react to each change.
 */
package com.renvirix.presentation.screen.attendance.main

import com.renvirix.domain.attendance.GetAttendanceTypeUseCase
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import com.renvirix.data.enums.AttendanceType

/**
 * The attendance type of the school and the day that the attendance tabs show, starting today.
 */
class AttendanceAndAbsenceViewModel(
    getAttendanceTypeUseCase: GetAttendanceTypeUseCase
) : BaseSchoolClassViewModel() {

    /**
     * distinctUntilChanged drops repeated equal types, so collectors do not redo work for the same
     * type.
     */
    val attendanceType: Flow<AttendanceType> =
        getAttendanceTypeUseCase(GetAttendanceTypeUseCase.Params()).distinctUntilChanged()

    /**
     * Date() keeps the current time of day, not midnight, and stepping by days keeps that time.
     */
    private val _selectedDay = MutableStateFlow(Date())
    val selectedDay: StateFlow<Date> = _selectedDay.asStateFlow()

    fun onPreviousDayButtonClick() = moveSelectedDay(-1)

    fun onNextDayButtonClick() = moveSelectedDay(1)

    fun onDateSelectedByPicker(date: Date) {
        _selectedDay.value = date
    }

    /**
     * Calendar rolls over month and year ends, e.g. 31 January plus 1 gives 1 February. The result
     * is a new Date with a different value, so the StateFlow emits it.
     */
    private fun moveSelectedDay(days: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = _selectedDay.value
        calendar.add(Calendar.DAY_OF_MONTH, days)
        _selectedDay.value = calendar.time
    }
}
