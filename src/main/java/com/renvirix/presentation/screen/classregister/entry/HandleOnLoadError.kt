/*
 * Sets the error holder to the server error message dialog for any throwable; progress is not
 * changed here.
 */
package com.renvirix.presentation.screen.classregister.entry

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

fun ClassRegisterCreateOrEditEntryViewModel.handleOnLoadError(e: Throwable) {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
}
