/*
 * Wraps a fixed id in a LiveData that emits it once.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.lifecycle.liveData

fun idLiveData(id: String) = liveData {
    emit(id)
}
