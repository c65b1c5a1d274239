/*
 * Feeds a LiveData builder with drive items: the list use case runs with the trigger's sync flag
 * and parent id, success is emitted and failure goes to handleError.
 */
package com.renvirix.presentation.screen.foxdrive

import androidx.lifecycle.LiveDataScope

import com.renvirix.domain.foxdrive.GetFoxDriveItemsListUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

class DriveItemsLoader(
        private val viewModel: BaseFoxDriveViewModel,
        private val trigger: BaseFoxDriveViewModel.TriggerItems,
) {

    suspend operator fun invoke(data: LiveDataScope<List<FoxDriveItem>>) {
        when (val result = viewModel.getFoxDriveItemsListUseCase(
                GetFoxDriveItemsListUseCase.Params(
                        trigger.withSync,
                        trigger.parentId,
                )
        )) {
            is Result.Success -> data.emit(result.value)
            is Result.Failure -> viewModel.handleError(result)
        }
        // Reached after both result branches, so the UI is unlocked and progress hidden even when
        // loading fails.
        viewModel.disableUILiveData.value = false
        viewModel.showProgressLiveData.value = false
    }
}
