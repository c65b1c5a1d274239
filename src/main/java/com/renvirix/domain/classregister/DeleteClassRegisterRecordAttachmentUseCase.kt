/*
 * Deletes one attachment of a class register record in the current school and emits the
 * repository's result once. The flow is cold, so nothing is read or deleted until a collector
 * subscribes.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class DeleteClassRegisterRecordAttachmentUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<Unit, DeleteClassRegisterRecordAttachmentUseCase.Params>() {

    override fun execute(params: Params): Flow<Unit> = flow {
        // Only the first value of the school id flow is taken. A missing id becomes an empty
        // string and the call still goes ahead.
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        emit(classRegisterRepository.deleteRecordAttachment(schoolId, params.recordId, params.attachmentId))
    }

    data class Params(val recordId: String, val attachmentId: String)
}
