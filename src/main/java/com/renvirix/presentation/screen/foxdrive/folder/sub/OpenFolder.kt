/*
 * Loads a folder by id, then refreshes; nonback controls the internet check, progress indicator
 * and UI lock.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

internal suspend fun FoxDriveSubFolderViewModel.openFolder(nonback: Boolean, id: String) {
    // With no connection, the no-internet event fires, the UI is re-enabled and nothing loads.
    if (nonback && !isInternetAvailable()) {
        showNoInternetConnectionActionLiveData.value = Any()
        disableUILiveData.value = false
        return
    } else {
        showProgressLiveData.value = nonback
    }

    disableUILiveData.value = nonback
    loadFolder(id, nonback)
    onRefresh()
}
