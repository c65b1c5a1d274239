/*
 * Maps each current school id from settings to that school's special-license flag, emitting a
 * fresh Boolean whenever the id changes.
 */
package com.renvirix.domain.common

import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class GetIsSchoolHasSpecialLicenseUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolRepository: SchoolRepository
) : BaseFlowUseCase<Boolean,GetIsSchoolHasSpecialLicenseUseCase.Params>(){
    class Params
    override fun execute(params: Params): Flow<Boolean> {
        // The elvis operator makes each result non-null, so mapNotNull drops nothing. A missing
        // school or a null flag gives false.
        return  (settingsRepository.getCurrentSchoolId().mapNotNull {  id ->
            schoolRepository.getSchoolById(id)?.isSchoolHasSpecialLicense?:false
        })

    }
}
