package com.renvirix.data.source.schoolinfo

import com.renvirix.data.model.schoolinfo.HasUnreadData
import com.renvirix.data.model.schoolinfo.SchoolInfo
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

class RealSchoolInfoRepository(
    private val local: SchoolInfoDataSource,
    private val remote: SchoolInfoDataSource
) : SchoolInfoRepository {

    /**
     * Serializes list loads so concurrent callers do not query the local and remote sources at the
     * same time.
     */
    private val mutex = Mutex()

    override suspend fun getSchoolInfoList(
        schoolId: String,
        force: Boolean
    ): List<SchoolInfo> {
        mutex.withLock {
            return if (force.not()) {
                // An empty local list counts as a miss, so the remote is queried.
                local.getSchoolInfoList(schoolId).takeUnless { it.isEmpty() } ?: remote.getSchoolInfoList(schoolId)
            } else {
                // A forced load skips the local source entirely.
                remote.getSchoolInfoList(schoolId)
            }
        }
    }

    /**
     * Unread status and attachments always go to the remote source and are not guarded by the
     * mutex.
     */
    override suspend fun hasUnreadData(applicationType: String)
            = remote.hasUnreadData(applicationType)

    override suspend fun clearUnreadStatus(schoolId: String)
            = remote.clearUnreadStatus(schoolId)

    override suspend fun getSchoolInfoAttachment(
        schoolId: String,
        schoolInfoId: String,
        attachmentId: String,
        fileName: String
    ): File = remote.getSchoolInfoAttachment(schoolId, schoolInfoId, attachmentId, fileName)
}
