/*
 * Handles errors from the delete flow, with a signature that matches Flow.catch. It always hides
 * progress first, then RemoteFacadeException codes choose which view-model channel to signal.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import com.renvirix.data.facades.RemoteFacadeException
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteAttendanceHistoryItemErrorHandler(
    private val viewModel: EditAttendanceHistoryViewModel
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable
    ): Unit = with(viewModel) {
        showProgressLiveData.value = false

        if (e !is RemoteFacadeException) return@with

        when (e.code) {
            403 -> _showNoAccessError.send(Unit)

            // A 404 also signals _addFragmentResult before the not-found error. Codes other than
            // 403 and 404 only clear progress.
            404 -> {
                _addFragmentResult.send(Unit)
                _showNotFoundError.send(Unit)
            }
        }
    }

}
