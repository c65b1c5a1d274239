/*
 * Turns the pop-up's button tap into two stored flags and a one-off navigation signal that
 * NewAppPopUpFragment observes.
 */
package com.renvirix.presentation.screen.start

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.domain.main.SetNeedShowTutorialUseCase
import com.renvirix.domain.main.SetNewAppPopUpShownUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class NewAppPopUpViewModel(
    private val setNewAppPopUpShownUseCase: SetNewAppPopUpShownUseCase,
    private val setNeedShowTutorialUseCase: SetNeedShowTutorialUseCase,
) : BaseViewModel() {

    /**
     * The action holder stays private and is exposed only as read-only LiveData, so only this
     * class can emit the navigation signal.
     */
    private val openLoginScreenActionLiveData = ActionLiveData<Any>()
    val openLoginScreen: LiveData<Any>
        get() = openLoginScreenActionLiveData

    fun onButtonClicked() {
        // launch returns at once, so the login action below is set in the same call without
        // waiting for either use case. Inside the coroutine the two use cases run in order, and
        // viewModelScope cancels them if the view model is cleared.
        viewModelScope.launch {
            setNewAppPopUpShownUseCase.invoke(SetNewAppPopUpShownUseCase.Params())
            setNeedShowTutorialUseCase.invoke(SetNeedShowTutorialUseCase.Params())
        }
        openLoginScreenActionLiveData.setValue(Any())
    }
}
