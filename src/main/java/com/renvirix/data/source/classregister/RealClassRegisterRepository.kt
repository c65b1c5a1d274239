package com.renvirix.data.source.classregister

class RealClassRegisterRepository(
    private val remote: ClassRegisterDataSource
) : ClassRegisterRepository {

    override suspend fun downloadClassRegisterRecordAttachment(
        recordId: String,
        attachmentId: String,
        schoolId: String,
        token: String,
        fileName: String
    ) = remote.downloadClassRegisterRecordAttachment(recordId, attachmentId, schoolId, token, fileName)
}
