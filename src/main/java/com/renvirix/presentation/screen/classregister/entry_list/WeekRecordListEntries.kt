/*
 * Turns a week's records into entry blocks and, when any exist, loads their approved status next.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import com.renvirix.data.entities.classregister.response.ClassRegisterRecord

internal fun ClassRegisterEntryListViewModel.handleWeekRecordList(
    list: List<ClassRegisterRecord>,
) {
    // Progress stays shown on this branch until an approved-status handler hides it.
    if (list.isNotEmpty()) {
        _entryList.value = generateEntriesList(list)
        loadWeekRecordListApprovedStatus()
    } else {
        _isProgressEntryListLayoutVisible.value = false
        _entryList.value = emptyList()
    }
}
