/*
 * Hides progress, then sends the new record id on the attachments channel.
 */
package com.renvirix.presentation.screen.classregister.entry

suspend fun ClassRegisterCreateOrEditEntryViewModel.handleSaveEntryCompleted(newRecordId: String) {
    showProgressLiveData.value = false
    _saveAttachmentsEvent.send(newRecordId)
}
