/*
 * Handles a successful delete: signals _addFragmentResult, then closes the screen. Unlike the
 * create collector, it leaves showProgressLiveData untouched.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAttendanceHistoryItemCollector(
    private val viewModel: EditAttendanceHistoryViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit): Unit = with(viewModel) {
        _addFragmentResult.send(Unit)
        viewModel.closeCurrentScreen()
    }

}
