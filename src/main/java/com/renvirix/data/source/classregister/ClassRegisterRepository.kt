/*
 * Declares the class register data contract: the registers of a class, their feature and approval
 * status, subjects and which of them are disabled, the weekly records with create, update and
 * delete, and record attachments. Every call suspends, so callers run it inside a coroutine.
 * RealClassRegisterRepository implements it. It passes most calls to a ClassRegisterDataSource and
 * keeps weekly records in memory.
 */
package com.renvirix.data.source.classregister

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.classregister.request.ClassRegisterCreateRecordBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateDisabledSubjectsBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateRecordBody
import com.renvirix.data.entities.classregister.response.ClassRegisterApproveStatusResponse
import com.renvirix.data.entities.classregister.response.ClassRegisterCommonModel
import com.renvirix.data.entities.classregister.response.ClassRegisterFeatureStatusResponse
import com.renvirix.data.entities.classregister.response.ClassRegisterRecord
import com.renvirix.data.entities.classregister.response.ClassRegisterRecordAttachment
import com.renvirix.data.entities.classregister.response.ClassRegisterSubjectForRegisterResponse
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

    suspend fun getClassRegisters(schoolId: String, classId: String): List<ClassRegisterCommonModel>

    /**
     * The only read in this contract whose result may be null, so callers must handle a missing
     * status.
     */
    suspend fun getClassRegisterFeatureStatus(schoolId: String, classId: String): ClassRegisterFeatureStatusResponse?

    suspend fun getApproveStatus(schoolId: String, classRegisterId: String, yearWithWeek: String): ClassRegisterApproveStatusResponse

    suspend fun getSubjectsForClassRegister(schoolId: String, classRegisterId: String): ClassRegisterSubjectForRegisterResponse

    suspend fun updateDisabledSubjects(schoolId: String, classRegisterId: String, body: ClassRegisterUpdateDisabledSubjectsBody)

    /**
     * The records of one year and week (as "202405"); without sync the ones loaded before.
     */
    suspend fun getClassRegisterRecords(
        schoolId: String,
        classId: String,
        yearWithWeek: String,
        withSync: Boolean
    ): List<ClassRegisterRecord>

    /**
     * In RealClassRegisterRepository this changes only the records held in memory and sends
     * nothing to the server. Pair it with deleteRecord when the server copy must go too.
     */
    suspend fun deleteLocalRecord(recordId: String, week: String)

    suspend fun createRecord(body: ClassRegisterCreateRecordBody)

    suspend fun updateRecord(recordId: String, body: ClassRegisterUpdateRecordBody)

    /**
     * Removes the record on the server only; a cached week still lists it until deleteLocalRecord
     * runs or a synced read replaces that week.
     */
    suspend fun deleteRecord(schoolId: String, recordId: String)

    suspend fun getRecordAttachments(schoolId: String, recordId: String): List<ClassRegisterRecordAttachment>

    /**
     * True when the server marked one of the uploaded files as malware.
     */
    suspend fun addRecordAttachments(schoolId: String, recordId: String, attachments: List<AttachmentFile>): Boolean

    suspend fun deleteRecordAttachment(schoolId: String, recordId: String, attachmentId: String)
}
