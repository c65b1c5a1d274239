/*
 * Exposes one close signal for the upgrade plan popup: onCloseClicked pushes a new Any into
 * closePopUp for the view to react to.
 */
package com.renvirix.presentation.screen.purchase.blocker

import androidx.lifecycle.LiveData
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class UpgradePlanViewModel : BaseViewModel() {

    private val closePopUpActionLiveData = ActionLiveData<Any>()
    val closePopUp: LiveData<Any>
        get() = closePopUpActionLiveData

    fun onCloseClicked() {
        closePopUpActionLiveData.value = Any()
    }
}
