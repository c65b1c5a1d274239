/*
 * Puts a dialog with the server error message into the view model's error holder, whatever
 * throwable is passed in.
 */
package com.renvirix.presentation.screen.classregister.entry

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

fun ClassRegisterCreateOrEditEntryViewModel.handleDeleteLocalRecordError(
    e: Throwable,
) {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
}
