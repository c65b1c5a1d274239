/*
 * Ends a failed class-register load with a server-error dialog and hides the general progress
 * indicator.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

internal fun ClassRegisterEntryListViewModel.showOnLoadError() {
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
    showProgressLiveData.value = false
}
