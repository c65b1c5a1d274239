/*
 * Acts as a LiveData builder block that emits the parent ID given at construction once each time
 * it runs.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.lifecycle.LiveDataScope

internal class ParentIdLiveDataBlock(private val parentId: String?) : suspend (LiveDataScope<String>) -> Unit {

    override suspend fun invoke(block: LiveDataScope<String>) {
        // A null parent ID is emitted as an empty string.
        block.emit(parentId.orEmpty())
    }
}
