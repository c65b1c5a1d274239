/*
 * Sets the same server error dialog and switches progress off, matching the other save error
 * handler line for line, for whichever throwable it receives.
 */
package com.renvirix.presentation.screen.classregister.entry

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

fun ClassRegisterCreateOrEditEntryViewModel.handleSaveEntryFlowError(e: Throwable) {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    showProgressLiveData.value = false
}
