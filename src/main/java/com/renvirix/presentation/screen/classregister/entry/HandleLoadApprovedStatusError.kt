/*
 * Sets the error holder to the generic server error dialog, whichever throwable arrives, without
 * touching the progress flag.
 */
package com.renvirix.presentation.screen.classregister.entry

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

fun ClassRegisterCreateOrEditEntryViewModel.handleLoadApprovedStatusError(e: Throwable) {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
}
