/*
 * Saves a signature bitmap together with the message id and reports the outcome through LiveData
 * inherited from BaseViewModel. The fragment observes these values to close or show errors. Saving
 * starts only after the fragment answers the saveSignaturePad signal with a bitmap.
 */
package com.renvirix.presentation.screen.signaturepadactivity

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.renvirix.R
import com.renvirix.domain.model.Result
import com.renvirix.domain.signaturepad.SaveSignatureUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo

import kotlinx.coroutines.launch

class SignatureViewModel(
    private val saveSignatureUseCase: SaveSignatureUseCase,
    private val messageId: String
) : BaseViewModel() {
    /**
     * Each confirmation emits a fresh Any(), which carries no data and only tells the fragment to
     * capture the pad.
     */
    private val saveSignaturePadLiveData = ActionLiveData<Any>()
    val saveSignaturePad: LiveData<Any>
        get() = saveSignaturePadLiveData

    fun saveSignatureAndFinish(bitmap: Bitmap) {
        // Progress is raised before launching, so it shows at once, and it is lowered after either
        // outcome.
        showProgressLiveData.value = true
        viewModelScope.launch {
            when (saveSignatureUseCase(SaveSignatureUseCase.Params(bitmap, messageId))) {
                is Result.Success -> popActionLiveData.value = true
                is Result.Failure -> showErrorActionLiveData.value =
                    DialogInfo(R.string.error)
            }
            showProgressLiveData.value = false
        }
    }

    fun canceledAndFinishActivity() {
        popActionLiveData.value = false
    }

    fun onClickSaveSignaturePad() {
        saveSignaturePadLiveData.value = Any()
    }
}
