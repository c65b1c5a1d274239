/*
 * Turns the currently selected school class id from settings into that class's organization
 * employees type, saving the type back to settings before each emission is wrapped as a success
 * result.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class GetOrganizationEmployeesTypeUseCase(
        private val settingsRepository: SettingsRepository,
        private val schoolClassRepository: SchoolClassRepository
) : BaseFlowResultUseCase<OrganizationEmployeesType, GetOrganizationEmployeesTypeUseCase.Params>() {

    override fun execute(params: Params): Flow<Result<OrganizationEmployeesType>> {
        // Empty ids are dropped, so nothing is emitted until a class is selected; flatMapLatest
        // lets a newer id replace the lookup for an older one.
        return settingsRepository.getCurrentClassId()
                .filter { it.isNotEmpty() }
                .flatMapLatest { flowOf(schoolClassRepository.getSchoolClassById(it)) }
                .onEach { settingsRepository.setOrganizationEmployeesType(it.organizationEmployeesType) }
                .map { Result.Success.Value(it.organizationEmployeesType) }
    }

    /**
     * Carries no data; execute ignores it.
     */
    class Params
}
