package com.renvirix.data.source.classregister.remote

import android.content.Context
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.classregister.ClassRegisterDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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
            throw RemoteFacadeException(response.code(), response.errorBody()?.string().orEmpty())
        }
        val file = File(context.cacheDir, "classregister/$recordId/$fileName")
        file.parentFile?.mkdirs()
        response.body()!!.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        file
    }
}
