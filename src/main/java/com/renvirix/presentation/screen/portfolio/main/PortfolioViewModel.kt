/*
 * Shows progress, then collects the user info flow for the whole life of the view model and
 * publishes each non-null value through navigateToRole. updateUserInfo pushes a value through that
 * same LiveData, so a direct update and a flow emission reach observers in the same way.
 */
package com.renvirix.presentation.screen.portfolio.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.domain.portfolio.GetPortfolioUserInfoFlowUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Picks the portfolio screen of the user's role in the current class; a new class or inventory
 * picks again.
 */
class PortfolioViewModel(
    private val getPortfolioUserInfoFlowUseCase: GetPortfolioUserInfoFlowUseCase
) : BaseViewModel() {

    private val navigateToRoleLiveData = MutableLiveData<PortfolioUserInfo>()
    val navigateToRole: LiveData<PortfolioUserInfo> = navigateToRoleLiveData

    init {
        showProgressLiveData.value = true
        viewModelScope.launch {
            // catch sits after filterNotNull, so it handles failures of the use case flow by
            // hiding progress; null emissions are dropped and leave progress as it is.
            getPortfolioUserInfoFlowUseCase(GetPortfolioUserInfoFlowUseCase.Params())
                .filterNotNull()
                .catch { showProgressLiveData.value = false }
                .collect { navigateToRoleLiveData.value = it }
        }
    }

    fun updateUserInfo(userInfo: PortfolioUserInfo) {
        navigateToRoleLiveData.value = userInfo
    }
}
