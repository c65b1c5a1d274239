/*
 * Ends a failed approved-status load by hiding the entry-list progress layout and raising a
 * server-error dialog.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

internal fun ClassRegisterEntryListViewModel.showApprovedStatusLoadError() {
    _isProgressEntryListLayoutVisible.value = false
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
}
