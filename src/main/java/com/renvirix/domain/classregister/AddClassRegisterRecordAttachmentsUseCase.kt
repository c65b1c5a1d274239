/*
 * Reads the current school id once, sending null as an empty string, and emits the repository's
 * Boolean for the upload as the flow's only value. An exception from the repository ends the flow.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Uploads the files to the record; true when the server rejected one in its malware check.
 */
class AddClassRegisterRecordAttachmentsUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<Boolean, AddClassRegisterRecordAttachmentsUseCase.Params>() {

    override fun execute(params: Params): Flow<Boolean> = flow {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        emit(classRegisterRepository.addRecordAttachments(schoolId, params.recordId, params.attachments))
    }

    /**
     * The attachments reach the repository exactly as given, and an empty list is not filtered out
     * here.
     */
    data class Params(val recordId: String, val attachments: List<AttachmentFile>)
}
