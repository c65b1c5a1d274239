/*
 * Hides progress, deletes the local remark only when the week changed, then closes all screens.
 */
package com.renvirix.presentation.screen.classregister.remark

internal suspend fun ClassRegisterCreateOrEditRemarkViewModel.onSaveRemarkWeekChecked(weekWasChanged: Boolean) {
    showProgressLiveData.value = false
    if (weekWasChanged) {
        deleteLocalRemark()
    }
    _closeAllScreensEvent.send(Unit)
}
