package com.renvirix.data.source.schoolinfo

import com.renvirix.data.model.schoolinfo.HasUnreadData
import com.renvirix.data.model.schoolinfo.SchoolInfo
import java.io.File

/**
 * Every member throws UnsupportedOperationException by default, so an implementation overrides
 * only what it supports; calling any other member fails at runtime.
 */
interface SchoolInfoDataSource {

    suspend fun getSchoolInfoList(
        schoolId: String
    ): List<SchoolInfo> = throw UnsupportedOperationException()

    suspend fun hasUnreadData(
        applicationType: String
    ): HasUnreadData = throw UnsupportedOperationException()

    suspend fun clearUnreadStatus(schoolId: String): Unit = throw UnsupportedOperationException()

    suspend fun getSchoolInfoAttachment(
        schoolId: String,
        schoolInfoId: String,
        attachmentId: String,
        fileName: String
    ): File = throw UnsupportedOperationException()
}
