/*
 * Performs the class register calls against the server through ClassRegisterService, on the IO
 * dispatcher. Most methods go through the private call helper. It throws RemoteFacadeException for
 * any non-success answer and otherwise yields the body, which may be null. Each method then
 * decides what null means: it maps null to an empty list, passes it on, or rejects it. The
 * attachment download is handled on its own because it streams the body into a cache file.
 */
package com.renvirix.data.source.classregister.remote

import android.content.Context
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.classregister.request.ClassRegisterCreateRecordBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateDisabledSubjectsBody
import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateRecordBody
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.classregister.ClassRegisterDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * Attachments are saved under the cache directory as classregister/<recordId>/<fileName>.
 */
class ClassRegisterRemoteDataSource(
    private val context: Context,
    private val classRegisterService: ClassRegisterService
) : ClassRegisterDataSource {

    override suspend fun downloadClassRegisterRecordAttachment(
        recordId: String,
        attachmentId: String,
        schoolId: String,
        token: String,
        fileName: String
    ): File = withContext(Dispatchers.IO) {
        val response = classRegisterService.downloadRecordAttachment(recordId, attachmentId, schoolId, token)
        if (!response.isSuccessful) {
            // The error body is read as text, or an empty string when there is none, and travels
            // in the exception together with the status code.
            throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
        }
        val file = File(context.cacheDir, "classregister/$recordId/$fileName")
        // Creates the record's folder on the first download. The output stream overwrites an
        // existing file of the same name.
        file.parentFile?.mkdirs()
        // use closes both streams even if the copy fails. The body arrives as a stream and is
        // copied in chunks rather than held whole in memory.
        response.body()!!.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }

    override suspend fun getClassRegisters(schoolId: String, classId: String) =
        call { classRegisterService.getClassRegisters(schoolId, classId) }.orEmpty()

    override suspend fun getClassRegisterFeatureStatus(schoolId: String, classId: String) =
        call { classRegisterService.getFeatureStatus(schoolId, classId) }

    override suspend fun getApproveStatus(schoolId: String, classRegisterId: String, yearWithWeek: String) =
        call { classRegisterService.getApproveStatus(classRegisterId, schoolId, yearWithWeek) }!!

    override suspend fun getSubjectsForClassRegister(schoolId: String, classRegisterId: String) =
        call { classRegisterService.getSubjects(classRegisterId, schoolId) }!!

    override suspend fun updateDisabledSubjects(
        schoolId: String,
        classRegisterId: String,
        body: ClassRegisterUpdateDisabledSubjectsBody
    ) {
        // Any answer body is discarded; only success or the thrown exception matters to the
        // caller.
        call { classRegisterService.updateDisabledSubjects(classRegisterId, schoolId, body) }
    }

    override suspend fun getClassRegisterRecords(schoolId: String, classId: String, yearWithWeek: String) =
        call { classRegisterService.getRecords(schoolId, classId, yearWithWeek) }.orEmpty()

    override suspend fun createRecord(body: ClassRegisterCreateRecordBody) {
        call { classRegisterService.createRecord(body) }
    }

    override suspend fun updateRecord(recordId: String, body: ClassRegisterUpdateRecordBody) {
        call { classRegisterService.updateRecord(recordId, body) }
    }

    override suspend fun deleteRecord(schoolId: String, recordId: String) {
        call { classRegisterService.deleteRecord(recordId, schoolId) }
    }

    override suspend fun getRecordAttachments(schoolId: String, recordId: String) =
        call { classRegisterService.getRecordAttachments(recordId, schoolId) }?.attachments.orEmpty()

    override suspend fun addRecordAttachments(schoolId: String, recordId: String, attachments: List<AttachmentFile>) =
        call {
            classRegisterService.addRecordAttachments(recordId, schoolId, attachments.map { file ->
                MultipartBody.Part.createFormData("files", file.name, File(file.filePath).asRequestBody())
            })
        }.orEmpty()

    override suspend fun deleteRecordAttachment(schoolId: String, recordId: String, attachmentId: String) {
        call { classRegisterService.deleteRecordAttachment(recordId, attachmentId, schoolId) }
    }

    /**
     * The body of a successful answer; any other answer throws RemoteFacadeException with its code.
     */
    private suspend fun <T> call(request: suspend () -> Response<T>): T? = withContext(Dispatchers.IO) {
        val response = request()
        if (!response.isSuccessful) {
            throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
        }
        response.body()
    }
}
