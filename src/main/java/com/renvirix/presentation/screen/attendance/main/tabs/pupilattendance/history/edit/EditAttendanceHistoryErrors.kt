package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.edit

import com.renvirix.R
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.presentation.base.viewmodel.DialogInfo
import retrofit2.HttpException

/**
 * Hands the HTTP status of a failed call (null when the failure has none) and its message to
 * [action].
 */
internal inline fun Throwable.parseHttpError(action: (code: Int?, message: String?) -> Unit) {
    val code = when (this) {
        is RemoteFacadeException -> code
        is HttpException -> code()
        else -> null
    }
    action(code, message)
}

/**
 * Shows the general server error dialog for a failure that has no screen of its own.
 */
internal fun EditAttendanceHistoryViewModel.showErrorMessage(error: Throwable) {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
}
