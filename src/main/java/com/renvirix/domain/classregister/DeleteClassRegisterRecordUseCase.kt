/*
 * Deletes one class register record in the current school and emits once when the repository
 * returns. An exception from the call reaches the collector.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class DeleteClassRegisterRecordUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<Unit, DeleteClassRegisterRecordUseCase.Params>() {

    override fun execute(params: Params): Flow<Unit> = flow {
        // The school id is read once for each collection, so a later school change does not reach
        // a call already running.
        emit(classRegisterRepository.deleteRecord(settingsRepository.getCurrentSchoolId().first().orEmpty(), params.recordId))
    }

    data class Params(val recordId: String)
}
