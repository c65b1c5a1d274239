/*
 * Loads the participants of one folder exactly once, at construction, and exposes the outcome
 * through LiveData. It checks connectivity first: offline, it emits the inherited no-connection
 * signal and never loads. Online, it runs the use case with the ID and maps success to the
 * participant list and failure to an error dialog. The progress flag is cleared on every result.
 */
package com.renvirix.presentation.screen.foxdrive.folder.participants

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

class FoxDriveFolderParticipantsViewModel(
    id: String?,
    getFoxDriveFolderParticipantItemsUseCase: GetFoxDriveFolderParticipantItemsUseCase
) : BaseViewModel() {

    private val participantsLiveData = MutableLiveData<List<ParticipantItem>>()
    val participants: LiveData<List<ParticipantItem>>
        get() = participantsLiveData

    init {
        if (!isInternetAvailable()) {
            // A fresh Any() serves only as a one-shot event; observers ignore its value.
            showNoInternetConnectionActionLiveData.value = Any()
        } else {
            viewModelScope.launch {
                // Returning before the progress flag is set means a null ID leaves the screen
                // empty with no spinner and no error.
                if (id == null) return@launch
                showProgressLiveData.value = true
                getFoxDriveFolderParticipantItemsUseCase.invoke(
                    viewModelScope,
                    GetFoxDriveFolderParticipantItemsUseCase.Params(id)
                ) {
                    // Result kinds other than a success value or a failure are ignored, but the
                    // line below still hides the spinner.
                    when (it) {
                        is Result.Success.Value -> {
                            participantsLiveData.value = it.value
                        }
                        is Result.Failure -> handleError(it)
                        else -> {}
                    }
                    showProgressLiveData.value = false
                }
            }
        }
    }

    /**
     * Maps a failure to a dialog string resource. For example, a MobileServiceError with code 403
     * shows fox_drive_forbidden, while code 500 falls to server_error_message. Non-service
     * failures always get server_error_message.
     */
    private fun handleError(failure: Result.Failure) {
        showProgressLiveData.value = false
        when (failure) {
            is Result.Failure.MobileServiceError -> {
                // Other service error codes get the generic server error.
                when (failure.errorCode) {
                    401 -> showErrorActionLiveData.value =
                        DialogInfo(R.string.error_alert_unauthorized)
                    403 -> showErrorActionLiveData.value =
                        DialogInfo(R.string.fox_drive_forbidden)
                    404 -> showErrorActionLiveData.value =
                        DialogInfo(R.string.fox_drive_not_found)
                    else -> showErrorActionLiveData.value =
                        DialogInfo(R.string.server_error_message)
                }
            }
            else -> {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }
}
