package com.renvirix.data.source.classregister

import java.io.File

interface ClassRegisterDataSource {
    suspend fun downloadClassRegisterRecordAttachment(
        recordId: String,
        attachmentId: String,
        schoolId: String,
        token: String,
        fileName: String
    ): File
}
