package com.renvirix.data.source.schoolinfo

import com.renvirix.data.model.schoolinfo.HasUnreadData
import com.renvirix.data.model.schoolinfo.SchoolInfo
import java.io.File

interface SchoolInfoRepository {

    /**
     * force defaults to false; pass true to request a fresh list instead of a stored one.
     */
    suspend fun getSchoolInfoList(
        schoolId: String,
        force: Boolean = false
    ): List<SchoolInfo>

    suspend fun hasUnreadData(
        applicationType: String
    ): HasUnreadData

    suspend fun clearUnreadStatus(schoolId: String)

    suspend fun getSchoolInfoAttachment(
        schoolId: String,
        schoolInfoId: String,
        attachmentId: String,
        fileName: String
    ): File
}
