/*
 * Holds the update screen's download action. Each button click sets a new object on an
 * ActionLiveData, which the fragment observes to open the store.
 */
package com.renvirix.presentation.screen.systemmessage

import androidx.lifecycle.LiveData
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel

class CriticalUpdateViewModel : BaseViewModel() {

    private val openPlayMarketActionLiveData = ActionLiveData<Any>()
    val openPlayMarket: LiveData<Any> = openPlayMarketActionLiveData

    /**
     * Download button click
     */
    fun onDownloadButtonClicked() {
        openPlayMarketActionLiveData.value = Any()
    }

}
