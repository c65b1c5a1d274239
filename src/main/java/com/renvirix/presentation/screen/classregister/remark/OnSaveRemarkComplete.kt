/*
 * Clears progress, then sends the event that closes all screens.
 */
package com.renvirix.presentation.screen.classregister.remark

internal suspend fun ClassRegisterCreateOrEditRemarkViewModel.onSaveRemarkComplete() {
    showProgressLiveData.value = false
    _closeAllScreensEvent.send(Unit)
}
