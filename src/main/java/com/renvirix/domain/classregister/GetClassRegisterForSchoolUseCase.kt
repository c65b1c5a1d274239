/*
 * Loads the class registers of the current school and class and emits the list unchanged, once for
 * each collection.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.entities.classregister.response.ClassRegisterCommonModel
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The class registers of the current class; the first is the current school year's.
 */
class GetClassRegisterForSchoolUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<List<ClassRegisterCommonModel>, GetClassRegisterForSchoolUseCase.Params>() {

    override fun execute(params: Params): Flow<List<ClassRegisterCommonModel>> = flow {
        // The school id is read first, then the class id. A missing one is sent as an empty string
        // rather than ending the flow.
        emit(
            classRegisterRepository.getClassRegisters(
                settingsRepository.getCurrentSchoolId().first().orEmpty(),
                settingsRepository.getCurrentClassId().first().orEmpty()
            )
        )
    }

    /**
     * Holds no values; the ids come from settings.
     */
    class Params
}
