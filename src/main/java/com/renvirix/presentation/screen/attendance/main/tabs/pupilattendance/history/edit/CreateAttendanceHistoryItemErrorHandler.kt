/*
 * Handles errors from the create flow, and its signature matches the action of Flow.catch. It
 * always hides progress first, then turns RemoteFacadeException codes into signals on the view
 * model.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import com.renvirix.data.facades.RemoteFacadeException
import kotlinx.coroutines.flow.FlowCollector

internal class CreateAttendanceHistoryItemErrorHandler(
    private val viewModel: EditAttendanceHistoryViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable
    ): Unit = with(viewModel) {
        showProgressLiveData.value = false

        // Any other throwable only clears progress and is otherwise dropped.
        if (e !is RemoteFacadeException) return@with

        when (e.code) {
            400 -> viewModel._showOverlapError.send(Unit)

            // Unlike a 400, a 403 also signals _addFragmentResult. Codes other than 400 and 403 do
            // nothing more.
            403 -> {
                _addFragmentResult.send(Unit)
                _showNoAccessError.send(Unit)
            }
        }
    }

}
