package com.renvirix.presentation.screen.classregister.entry

import com.renvirix.data.entities.classregister.ClassRegisterApprovedWeekStatus

// An approved week triggers a warning instead of saving right away.
suspend fun ClassRegisterCreateOrEditEntryViewModel.handleApprovedStatus(
        status: ClassRegisterApprovedWeekStatus,
) {
    if (status.isApproved) {
        // Nothing is saved here; saving is left to whoever handles this event.
        _showClassRegisterChangedApprovedContentWarningEvent.send(Any())
    } else {
        saveEntry()
    }
}
