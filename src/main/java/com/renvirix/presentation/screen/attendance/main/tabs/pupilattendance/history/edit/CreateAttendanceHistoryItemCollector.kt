/*
 * Handles a successful create: signals _addFragmentResult, then asks the view model to close the
 * screen, and hides progress.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import kotlinx.coroutines.flow.FlowCollector

internal class CreateAttendanceHistoryItemCollector(
    private val viewModel: EditAttendanceHistoryViewModel
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit): Unit = with(viewModel) {
        _addFragmentResult.send(Unit)
        viewModel.closeCurrentScreen()
        // Progress is cleared last, after closeCurrentScreen returns.
        showProgressLiveData.value = false
    }

}
