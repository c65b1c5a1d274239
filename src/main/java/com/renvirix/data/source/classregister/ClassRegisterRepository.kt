package com.renvirix.data.source.classregister

import java.io.File

interface ClassRegisterRepository {
    /**
     * Downloads one attachment of a class register record into a file named fileName.
     */
    suspend fun downloadClassRegisterRecordAttachment(
        recordId: String,
        attachmentId: String,
        schoolId: String,
        token: String,
        fileName: String
    ): File
}
