/*
 * Hides progress, then turns RemoteFacadeException codes into error events; a null or any other
 * throwable stops after hiding progress.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import com.renvirix.data.facades.RemoteFacadeException

suspend fun EditAttendanceHistoryViewModel.handleUpdateAttendanceHistoryError(
    e: Throwable?
) {
    showProgressLiveData.value = false
    if (e !is RemoteFacadeException) {
        return
    }
    // 403 and 404 send the fragment result before their error; 400 only signals overlap; other
    // codes send nothing.
    when (e.code) {
        403 -> {
            _addFragmentResult.send(EditAttendanceHistoryEventAddFragmentResult)
            _showNoAccessError.send(EditAttendanceHistoryEventShowNoAccessError)
        }
        404 -> {
            _addFragmentResult.send(EditAttendanceHistoryEventAddFragmentResult)
            _showNotFoundError.send(EditAttendanceHistoryEventShowNotFoundError)
        }
        400 -> {
            _showOverlapError.send(EditAttendanceHistoryEventShowOverlapError)
        }
    }
}
