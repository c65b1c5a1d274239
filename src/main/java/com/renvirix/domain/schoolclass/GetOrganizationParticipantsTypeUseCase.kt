/*
 * Streams the participants type of the currently selected school class. Each class id from
 * settings is resolved to its class, the class's type is written back into settings, and the type
 * is then emitted as a success result.
 */
package com.renvirix.domain.schoolclass

import com.renvirix.data.enums.OrganizationParticipantsType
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

class GetOrganizationParticipantsTypeUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository
) : BaseFlowResultUseCase<OrganizationParticipantsType, GetOrganizationParticipantsTypeUseCase.Params>() {

    class Params

    override fun execute(params: Params): Flow<Result<OrganizationParticipantsType>> {
        return settingsRepository.getCurrentClassId()
            .filter { it.isNotEmpty() }
            .flatMapLatest { flowOf(schoolClassRepository.getSchoolClassById(id = it)) }
            .onEach { settingsRepository.setOrganizationParticipantsType(it.organizationParticipantsType) }
            .map { Result.Success.Value(it.organizationParticipantsType) }
    }
}
