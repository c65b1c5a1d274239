/*
 * Runs approval and deletion of one portfolio attachment from a preview screen. Each action first
 * checks connectivity, then runs its use case in viewModelScope and reports success through a
 * read-only LiveData that the screen observes. The base class's showProgressLiveData is raised
 * around each call, and an offline attempt only posts the no-internet signal.
 */
package com.renvirix.presentation.screen.portfolio.drive.imagepreview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.foxdrive.DeleteFoxDriveItemUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.portfolio.ApprovePortfolioFileUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.model.portfolio.PortfolioAttachmentFile
import kotlinx.coroutines.launch

class PortfolioImagePreviewViewModel(
    val file: PortfolioAttachmentFile,
    private val approvePortfolioFileUseCase: ApprovePortfolioFileUseCase,
    private val deleteFoxDriveItemUseCase: DeleteFoxDriveItemUseCase,
) : BaseViewModel() {

    /**
     * Set to true only after a successful approval, so a failed call sends observers nothing.
     */
    private val onFileApprovedLiveData = MutableLiveData<Boolean>()

    val onFileApproved: LiveData<Boolean>
        get() = onFileApprovedLiveData

    private val onFileDeletedLiveData = MutableLiveData<Boolean>()

    val onFileDeleted: LiveData<Boolean>
        get() = onFileDeletedLiveData

    fun onApproveFile() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            // Returning here skips the use case and the progress toggle entirely.
            return
        }
        viewModelScope.launch {
            showProgressLiveData.value = true
            val params = ApprovePortfolioFileUseCase.Params(file.parentId, file.fileId)
            val result = approvePortfolioFileUseCase(params)
            if (result is Result.Success) {
                onFileApprovedLiveData.value = true
            }
            // Progress is cleared whatever the result, but a non-success result is not reported
            // anywhere by this method.
            showProgressLiveData.value = false
        }
    }

    fun onDeleteItem() {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        viewModelScope.launch {
            showProgressLiveData.value = true
            // Deletion needs only fileId, while approval also passes file.parentId.
            val params = DeleteFoxDriveItemUseCase.Params(file.fileId)
            val result = deleteFoxDriveItemUseCase(params)
            if (result is Result.Success) {
                // Stays unset on failure, so the screen keeps showing the file.
                onFileDeletedLiveData.value = true
            }
            showProgressLiveData.value = false
        }
    }
}
