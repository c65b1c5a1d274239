/*
 * Handles dismissal of the purchase blocker screen. skipScreen picks one of three paths from the
 * constructor values. If the screen cannot be skipped, it resets the current class and pupil and
 * then signals navigation to the inventory screen. If the screen can be skipped and id is blank,
 * it just pops. Otherwise it stores the expiration popup skip date for id and pops once that call
 * reports back.
 */
package com.renvirix.presentation.screen.purchase.blocker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.common.ResetCurrentClassAndPupilUseCase
import com.renvirix.domain.purchase.SetExpirationPopupSkipDateUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class BlockerViewModel(
    private val id: String,
    private val canBeSkipped: Boolean,
    private val resetCurrentClassAndPupilUseCase: ResetCurrentClassAndPupilUseCase,
    private val setExpirationPopupSkipDateUseCase: SetExpirationPopupSkipDateUseCase,
) : BaseViewModel() {

    /**
     * Seeded once from canBeSkipped and never written again here, so observers only see the
     * constructor value.
     */
    private val isScreenCanBeSkippedLiveData = MutableLiveData(canBeSkipped)
    val isScreenCanBeSkipped: LiveData<Boolean>
        get() = isScreenCanBeSkippedLiveData

    private val openInventoryScreenActionLiveData = ActionLiveData<Any>()
    val openInventoryScreenAction: LiveData<Any>
        get() = openInventoryScreenActionLiveData

    fun skipScreen() {
        // The can-be-skipped check comes before the id check, so a non-skippable screen always
        // takes the reset path and never pops, even with a blank id.
        if (!canBeSkipped) {
            resetCurrentClassAndPupilUseCase(params = ResetCurrentClassAndPupilUseCase.Params(),
                scope = viewModelScope,
                onResult = {
                    openInventoryScreenActionLiveData.value = Any()
                })
        } else if (id.isBlank()) {
            // A blank id gives no key to store a skip date under, so the pop is issued at once
            // without calling the use case.
            popActionLiveData.value = true
        } else {
            val params = SetExpirationPopupSkipDateUseCase.Params(id)
            setExpirationPopupSkipDateUseCase(scope = viewModelScope, params = params) {
                // The pop happens inside the completion callback, so the screen stays open until
                // the skip date use case calls back.
                popActionLiveData.value = true
            }
        }
    }
}
