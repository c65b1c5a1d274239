/*
 * Loads the participants of a single folder once, when the view model is created, and exposes them
 * through currentParticipants. Connectivity is checked first: offline, it only raises the
 * no-connection event and never calls the use case. Online, it shows progress and runs the use
 * case in viewModelScope. The callback either publishes the list or turns the failure into an
 * error dialog, then hides progress.
 */
package com.renvirix.presentation.screen.portfolio.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.ParticipantItem
import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantItemsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.launch

class PortfolioParticipantsViewModel(
    private val currentFolderId: String,
    private val getFoxDriveFolderParticipantItemsUseCase: GetFoxDriveFolderParticipantItemsUseCase
) : BaseViewModel() {

    private val currentParticipantsLiveData = MutableLiveData<List<ParticipantItem>>()
    val currentParticipants: LiveData<List<ParticipantItem>> get() = currentParticipantsLiveData

    init {
        if (!isInternetAvailable()) {
            // Any() is a bare event marker, so observers react to the emission, not to its value.
            showNoInternetConnectionActionLiveData.value = Any()
        } else {
            viewModelScope.launch {
                showProgressLiveData.value = true
                getFoxDriveFolderParticipantItemsUseCase(
                    viewModelScope,
                    GetFoxDriveFolderParticipantItemsUseCase.Params(currentFolderId)
                ) {
                    // Results that are neither Success.Value nor Failure leave the list unchanged
                    // but still reach the progress reset below.
                    if (it is Result.Success.Value) {
                        currentParticipantsLiveData.value = it.value
                    } else if (it is Result.Failure) {
                        handleError(it)
                    }
                    showProgressLiveData.value = false
                }
            }
        }
    }

    private fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false

        if (failure is Result.Failure.MobileServiceError) {
            // Only 401, 403 and 404 produce a dialog. Because of the return, any other service
            // error code, such as a MobileServiceError with code 500, emits nothing. Every other
            // kind of failure falls through to the generic server error.
            when (failure.errorCode) {
                401 -> showErrorActionLiveData.value =
                    DialogInfo(R.string.error_alert_unauthorized, false)
                403 -> showErrorActionLiveData.value =
                    DialogInfo(R.string.fox_drive_forbidden, false)
                404 -> showErrorActionLiveData.value =
                    DialogInfo(R.string.fox_drive_not_found, false)
            }
            return
        }
        showErrorActionLiveData.value =
            DialogInfo(R.string.server_error_message, false)
    }
}
