/*
 * Holds whether the smart class chat info has been shown. Init collects the stored value from one
 * use case into a replayed shared flow that the fragment observes, and setSmartClassInfoShown
 * writes a new value through the other use case.
 */
package com.renvirix.presentation.screen.conversations.participants.smartclass

import androidx.lifecycle.viewModelScope
import com.renvirix.domain.smartclasschat.IsSmartClassChatInfoShownUseCase
import com.renvirix.domain.smartclasschat.SetSmartClassChatInfoShownUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CreateSmartClassChatViewModel(
    private val isSmartClassChatInfoShownUseCase: IsSmartClassChatInfoShownUseCase,
    private val setSmartClassChatInfoShownUseCase: SetSmartClassChatInfoShownUseCase
): BaseViewModel() {
    /**
     * replay = 1 keeps the latest value for the fragment, which starts collecting after the init
     * load has emitted.
     */
    private val _isSmartClassInfoShowed = MutableSharedFlow<Boolean>(replay = 1)
    val isSmartClassInfoShowed: SharedFlow<Boolean> = _isSmartClassInfoShowed.asSharedFlow()

    init {
        viewModelScope.launch {
            isSmartClassChatInfoShownUseCase.execute(IsSmartClassChatInfoShownUseCase.Params()).collect {
                _isSmartClassInfoShowed.emit(it)
            }
        }
    }

    /**
     * Returns the launched Job so a caller can join it. This method never emits into the flow
     * itself, so a new value reaches the fragment only if the use case's flow emits it.
     */
    fun setSmartClassInfoShown(shown: Boolean): Job =
        viewModelScope.launch {
            setSmartClassChatInfoShownUseCase.invoke(SetSmartClassChatInfoShownUseCase.Params(shown))
        }
}
