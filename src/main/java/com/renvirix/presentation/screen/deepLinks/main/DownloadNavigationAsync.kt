/*
 * Queues a file download only when permission was granted and a key exists, then opens exactly one
 * screen by posting a value to one of the view model's live data fields.
 */
package com.renvirix.presentation.screen.deepLinks.main

import com.renvirix.event_queue.event.DownloadFileEvent

suspend fun downloadNavigationAsync(
    model: DeepLinksViewModel,
    isPermissionsGranted: Boolean,
    downloadKey: String?,
    isAuthorized: Boolean
) {
    //queue the download when permission is granted
    if (isPermissionsGranted && downloadKey != null) model.eventQueue.add(
        DownloadFileEvent(
            downloadKey
        )
    )
    //send screen to open
    when {
        // A missing authorization wins over every other case, even when a download was just
        // queued.
        !isAuthorized -> model.unauthorizedActionLiveData.value = Any()
        downloadKey == null -> model.homeScreenActionLiveData.value = Any()
        // With a key present, home opens only when an inventory is set up; otherwise the no-access
        // screen is signalled.
        model.isInventorySetup() -> model.homeScreenActionLiveData.value = Any()
        else -> model.noAccessToClassLiveData.value = Any()
    }
}
