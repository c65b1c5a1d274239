/*
 * Forwards the dialog's "don't show again" choice to SetIsHintShownUseCase. The use case runs in
 * viewModelScope, so the write is tied to this view model's lifetime.
 */
package com.renvirix.presentation.dialog

import androidx.lifecycle.viewModelScope
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.settings.Hint

/**
 * DownloadAllDialog's "don't show again": marks its hint as shown.
 */
class DownloadAllViewModel(
    private val setIsHintShownUseCase: SetIsHintShownUseCase
) : BaseViewModel() {

    fun setHintShow(hint: Hint) {
        setIsHintShownUseCase(viewModelScope, SetIsHintShownUseCase.Params(hint))
    }
}
