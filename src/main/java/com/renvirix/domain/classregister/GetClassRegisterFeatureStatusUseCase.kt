/*
 * Asks the repository for the class register feature status of the current school and class and
 * emits the response, which may be null. Both ids are read from settings once for each collection.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.entities.classregister.response.ClassRegisterFeatureStatusResponse
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Whether the class register is activated for the current class and how many subjects it has.
 */
class GetClassRegisterFeatureStatusUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<ClassRegisterFeatureStatusResponse?, GetClassRegisterFeatureStatusUseCase.Params>() {

    override fun execute(params: Params): Flow<ClassRegisterFeatureStatusResponse?> = flow {
        // The school id is read before the class id. A missing one is sent as an empty string
        // rather than stopping the request.
        emit(
            classRegisterRepository.getClassRegisterFeatureStatus(
                settingsRepository.getCurrentSchoolId().first().orEmpty(),
                settingsRepository.getCurrentClassId().first().orEmpty()
            )
        )
    }

    /**
     * Holds no values, since every input comes from settings; callers pass a new instance.
     */
    class Params
}
