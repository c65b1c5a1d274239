package com.renvirix.domain.schoolproperties

import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The properties prohibited in the current school, as stored by
 * SetCurrentSchoolProhibitedPropertiesUseCase; emits again on each change.
 */
class GetSchoolProhibitedPropertiesByIdUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowResultUseCase<List<SchoolPropertiesType>, GetSchoolProhibitedPropertiesByIdUseCase.Params>() {

    override fun execute(params: Params): Flow<Result<List<SchoolPropertiesType>>> =
        settingsRepository.getCurrentProhibitedProperty().map { Result.Success.Value(it) }

    class Params
}
