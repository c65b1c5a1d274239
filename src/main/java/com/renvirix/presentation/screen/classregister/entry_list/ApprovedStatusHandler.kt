/*
 * Applies a loaded approved-week status to the view model and hides the entry-list progress
 * layout, ending that load.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import com.renvirix.data.entities.classregister.ClassRegisterApprovedWeekStatus

internal fun ClassRegisterEntryListViewModel.handleApprovedStatus(status: ClassRegisterApprovedWeekStatus) {
    _isProgressEntryListLayoutVisible.value = false
    _approvedWeekStatus.value = status
}
