package com.renvirix.presentation.screen.foxservices

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.foxservices.GetServicesStatusUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The services tab: the services page for teachers or parents while the school has the services
 * switched on, otherwise the deactivated state.
 */
class FoxServiceCategoriesViewModel(
    private val getServicesStatusUseCase: GetServicesStatusUseCase,
    private val isParentRoleUseCase: IsParentRoleUseCase
) : BaseSchoolClassViewModel() {

    private var currentUrl: String? = null

    private val pageLinkFlow = MutableSharedFlow<String>(replay = 1)
    val pageLink: Flow<String> get() = pageLinkFlow

    private val servicesDeactivatedFlow = MutableSharedFlow<Boolean>(replay = 1)

    /**
     * Emits when the services are switched off: true for employees, false for parents.
     */
    fun isServicesEnabledForTeacher(): Flow<Boolean> = servicesDeactivatedFlow

    fun loadUrl() {
        viewModelScope.launch {
            val isEmployee = isParentRoleUseCase(IsParentRoleUseCase.Params()).getValueOrNull() != true
            when (val result = getServicesStatusUseCase(GetServicesStatusUseCase.Params())) {
                is Result.Success -> if (result.value) {
                    pageLinkFlow.emit(currentUrl ?: if (isEmployee) TEACHERS_URL else PARENTS_URL)
                } else {
                    showProgressLiveData.value = false
                    servicesDeactivatedFlow.emit(isEmployee)
                }
                is Result.Failure -> {
                    showProgressLiveData.value = false
                    showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                }
            }
        }
    }

    fun onPageStarted() {
        showProgressLiveData.value = true
    }

    fun onPageFinished() {
        showProgressLiveData.value = false
    }

    /**
     * The page the user moved to inside the web view is shown again on the next load.
     */
    fun onUrlLoading(url: String) {
        currentUrl = url
    }

    override fun onRefresh() {
        super.onRefresh()
        loadUrl()
    }

    companion object {
        const val TEACHERS_URL = "https://school-services.example/de/learnhub-teachers/"
        const val PARENTS_URL = "https://school-services.example/de/learnhub-parents/"
    }
}
