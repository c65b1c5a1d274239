/*
 * Shows the server error dialog and then sets the progress flag to false, so the progress
 * indicator does not stay visible behind the error.
 */
package com.renvirix.presentation.screen.classregister.entry

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

fun ClassRegisterCreateOrEditEntryViewModel.handleSaveEntryError(e: Throwable) {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    showProgressLiveData.value = false
}
