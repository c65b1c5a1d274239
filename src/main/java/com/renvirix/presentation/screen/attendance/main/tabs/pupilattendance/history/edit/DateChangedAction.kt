/*
 * Stores a picked date in the view model's start or end date flow. The AbsenceDates value given at
 * construction decides which one.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import java.util.Date
import kotlinx.coroutines.CoroutineScope

internal class DateChangedAction(
    private val absenceDate: EditAttendanceHistoryViewModel.AbsenceDates,
    private val viewModel: EditAttendanceHistoryViewModel,
    private val date: Date
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when(absenceDate) {
            EditAttendanceHistoryViewModel.AbsenceDates.START -> {
                viewModel._startDate.emit(date)
                // Only a start change calls checkEndDate, and it runs after the new start has been
                // emitted. An end change triggers no check.
                viewModel.checkEndDate()
            }

            EditAttendanceHistoryViewModel.AbsenceDates.END -> viewModel._endDate.emit(date)

            else -> { }
        }
    }

}
