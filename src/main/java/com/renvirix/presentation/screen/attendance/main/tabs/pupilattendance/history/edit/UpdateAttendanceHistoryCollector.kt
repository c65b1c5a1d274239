/*
 * For each Unit emitted, sends the add-fragment-result event, closes the current screen, and then
 * turns the progress flag off.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import kotlinx.coroutines.flow.FlowCollector

class UpdateAttendanceHistoryCollector(
    private val viewModel: EditAttendanceHistoryViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel._addFragmentResult.send(
            EditAttendanceHistoryEventAddFragmentResult
        )
        viewModel.closeCurrentScreen()
        viewModel.showProgressLiveData.value = false
    }
}
