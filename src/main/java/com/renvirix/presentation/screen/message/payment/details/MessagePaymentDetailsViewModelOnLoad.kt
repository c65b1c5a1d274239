/*
 * Builds the coroutine block that fills the payment details state in a fixed order. First it sets
 * the parent flag, using false when the role use case yields no value. Next it sets the employees
 * type from the first successful result. Then it triggers the pupil fetch callback, and last it
 * collects the current user flow into shared state.
 */
package com.renvirix.presentation.screen.message.payment.details

import androidx.lifecycle.MutableLiveData
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

// The view model hands in its use cases and state, and launches the returned block.
internal fun onLoadBlock(
    isParentRoleUseCase: IsParentRoleUseCase,
    getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    getOrganizationEmployeesTypeUseCase: GetOrganizationEmployeesTypeUseCase,
    isParentLiveData: MutableStateFlow<Boolean>,
    currentUserFlow: MutableStateFlow<Users?>,
    employeesTypeLiveData: MutableLiveData<OrganizationEmployeesType>,
    getMessageRelatedPupils: () -> Unit,
    withSync: Boolean,
): suspend CoroutineScope.() -> Unit = {
    isParentLiveData.value = isParentRoleUseCase(IsParentRoleUseCase.Params()).getValueOrNull() ?: false
    employeesTypeLiveData.value = getOrganizationEmployeesTypeUseCase(GetOrganizationEmployeesTypeUseCase.Params())
        .flowOn(Dispatchers.IO)
        .filter {
            // Dropping non-success emissions makes first() wait for a success; if the flow ends
            // without one, first() throws NoSuchElementException.
            it is Result.Success<*>
        }
        .first().getValueOrNull()
    getMessageRelatedPupils()
    getCurrentUserFlowUseCase.execute(GetCurrentUserFlowUseCase.Params()).collect {
        // This collection comes last because it suspends until the flow completes, so any step
        // placed after it would be held back.
        currentUserFlow.value = it
    }
}
