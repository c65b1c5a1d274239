/*
 * Branches on whether the week is approved: an approved week emits a warning event instead of
 * saving, and any other week calls saveRemark directly.
 */
package com.renvirix.presentation.screen.classregister.remark

import com.renvirix.data.entities.classregister.ClassRegisterApprovedWeekStatus

internal suspend fun ClassRegisterCreateOrEditRemarkViewModel.onApprovedStatusLoaded(weekStatus: ClassRegisterApprovedWeekStatus) {
    if (weekStatus.isApproved) {
        _showClassRegisterChangedApprovedContentWarningEvent.send(Unit)
    } else {
        saveRemark()
    }
}
