/*
 * Fetches one attachment of a school info item as a File through SchoolInfoRepository and returns
 * it as a success value.
 */
package com.renvirix.domain.schoolinfo

import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import java.io.File

class GetSchoolInfoAttachmentUseCase(
    private val schoolInfoRepository: SchoolInfoRepository
) : BaseUseCase<File, GetSchoolInfoAttachmentUseCase.Params>() {

    override suspend fun run(params: Params): Result<File> =
        Result.Success.Value(
            schoolInfoRepository.getSchoolInfoAttachment(
                params.schoolId, params.schoolInfoId, params.fileId, params.fileName
            )
        )

    /**
     * The attachment is picked by school, item and file id, with fileName passed along; all four
     * are required.
     */
    data class Params(
        val schoolId: String,
        val schoolInfoId: String,
        val fileId: String,
        val fileName: String
    )
}
