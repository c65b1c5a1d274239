/*
 * Serves class register data mostly by passing each call straight to the injected
 * ClassRegisterDataSource, with one in-memory cache for weekly records. That cache is two maps
 * keyed by the year-and-week string: one holds the records, the other holds the school and class
 * they were loaded for. Both maps are read and written only under one mutex.
 * getClassRegisterRecords fills the cache, deleteLocalRecord prunes it, and addRecordAttachments
 * reduces an upload result to one malware flag.
 */
package com.renvirix.data.source.classregister

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.classregister.request.ClassRegisterCreateRecordBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateDisabledSubjectsBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateRecordBody
import com.renvirix.data.entities.classregister.response.ClassRegisterRecord
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealClassRegisterRepository(
    private val remote: ClassRegisterDataSource
) : ClassRegisterRepository {

    /**
     * The records last loaded per year and week; a read without sync answers from here.
     */
    private val weekRecords = mutableMapOf<String, List<ClassRegisterRecord>>()

    /**
     * The school and class whose records are held in [weekRecords] per year and week.
     */
    private val weekOwners = mutableMapOf<String, Pair<String, String>>()
    /**
     * Guards both maps and is held across the network fetch. Concurrent record reads therefore run
     * one after another, and a second read of the same week can reuse what the first stored.
     */
    private val mutex = Mutex()

    override suspend fun downloadClassRegisterRecordAttachment(
        recordId: String,
        attachmentId: String,
        schoolId: String,
        token: String,
        fileName: String
    ) = remote.downloadClassRegisterRecordAttachment(recordId, attachmentId, schoolId, token, fileName)

    override suspend fun getClassRegisters(schoolId: String, classId: String) = remote.getClassRegisters(schoolId, classId)

    override suspend fun getClassRegisterFeatureStatus(schoolId: String, classId: String) =
        remote.getClassRegisterFeatureStatus(schoolId, classId)

    override suspend fun getApproveStatus(schoolId: String, classRegisterId: String, yearWithWeek: String) =
        remote.getApproveStatus(schoolId, classRegisterId, yearWithWeek)

    override suspend fun getSubjectsForClassRegister(schoolId: String, classRegisterId: String) =
        remote.getSubjectsForClassRegister(schoolId, classRegisterId)

    override suspend fun updateDisabledSubjects(
        schoolId: String,
        classRegisterId: String,
        body: ClassRegisterUpdateDisabledSubjectsBody
    ) = remote.updateDisabledSubjects(schoolId, classRegisterId, body)

    override suspend fun getClassRegisterRecords(
        schoolId: String,
        classId: String,
        yearWithWeek: String,
        withSync: Boolean
    ) = mutex.withLock {
        // The cache is used only when the week is present, no sync was asked for, and the stored
        // owner equals this school and class. Example: records for 202405 were loaded for (s1,
        // c1). A call with (s1, c2, 202405, false) fails the owner check, so it fetches and
        // replaces both entries for that week.
        weekRecords[yearWithWeek]?.takeUnless { withSync || weekOwners[yearWithWeek] != (schoolId to classId) }
            ?: remote.getClassRegisterRecords(schoolId, classId, yearWithWeek).also {
                weekRecords[yearWithWeek] = it
                weekOwners[yearWithWeek] = schoolId to classId
            }
    }

    override suspend fun deleteLocalRecord(recordId: String, week: String) = mutex.withLock {
        // Drops the record from the cached week only. A week that was never loaded is left as it
        // is, and its owner entry stays.
        weekRecords[week]?.let { records -> weekRecords[week] = records.filterNot { it.id == recordId } }
        // Makes the locked block return Unit. The safe-call let on its own yields Unit?, which
        // does not match the interface's Unit return type.
        Unit
    }

    override suspend fun createRecord(body: ClassRegisterCreateRecordBody) = remote.createRecord(body)

    override suspend fun updateRecord(recordId: String, body: ClassRegisterUpdateRecordBody) = remote.updateRecord(recordId, body)

    override suspend fun deleteRecord(schoolId: String, recordId: String) = remote.deleteRecord(schoolId, recordId)

    override suspend fun getRecordAttachments(schoolId: String, recordId: String) = remote.getRecordAttachments(schoolId, recordId)

    override suspend fun addRecordAttachments(schoolId: String, recordId: String, attachments: List<AttachmentFile>) =
        remote.addRecordAttachments(schoolId, recordId, attachments).any { it.isMalware }

    override suspend fun deleteRecordAttachment(schoolId: String, recordId: String, attachmentId: String) =
        remote.deleteRecordAttachment(schoolId, recordId, attachmentId)
}
