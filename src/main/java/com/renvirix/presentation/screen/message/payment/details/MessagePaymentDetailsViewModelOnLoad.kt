package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

suspend fun MessagePaymentDetailsViewModel.onLoad(withSync: Boolean) {
    isParentLiveData.value = isParentRoleUseCase(IsParentRoleUseCase.Params()).getValueOrNull() ?: false
    // Waits for the first Success emission; if the flow completes without one, first() throws
    // NoSuchElementException.
    employeesTypeLiveData.value = getOrganizationEmployeesTypeUseCase(GetOrganizationEmployeesTypeUseCase.Params())
        .flowOn(Dispatchers.IO)
        .filter {
            it is Result.Success
        }
        .first().getValueOrNull()
    getMessageRelatedPupils(withSync = withSync)
    // Kept last: collect suspends until the user flow completes, so any later step would wait.
    getCurrentUserFlowUseCase.execute(GetCurrentUserFlowUseCase.Params()).collect {
        currentUserFlow.value = it
    }
}
