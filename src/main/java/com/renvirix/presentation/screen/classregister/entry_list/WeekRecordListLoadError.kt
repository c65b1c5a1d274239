/*
 * Ends a failed week record load by hiding the entry-list progress layout and showing a
 * server-error dialog.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import com.renvirix.R
import com.renvirix.presentation.base.viewmodel.DialogInfo

internal fun ClassRegisterEntryListViewModel.showWeekRecordListLoadError() {
    _isProgressEntryListLayoutVisible.value = false
    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
}
