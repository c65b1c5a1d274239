/*
 * Downloads one class-register record attachment to a File. The request uses the current school id
 * and the auth token stored for the active role, both read from settings.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.io.File
import kotlinx.coroutines.flow.first

class DownloadClassRegisterAttachmentUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseUseCase<File, DownloadClassRegisterAttachmentUseCase.Params>() {

    override suspend fun run(params: Params): Result<File> {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        // The !! throws NullPointerException when no active role is set. A role without a stored
        // token yields an empty token instead of failing here.
        val role: RoleType = settingsRepository.getActiveRole().first()!!
        val token = settingsRepository.getTokens()[role].orEmpty()

        val file = classRegisterRepository.downloadClassRegisterRecordAttachment(
            recordId = params.recordId,
            attachmentId = params.attachmentId,
            schoolId = schoolId,
            token = token,
            fileName = params.fileName
        )
        return Result.Success.Value(file)
    }

    class Params(
        val recordId: String,
        val attachmentId: String,
        val fileName: String
    )
}
