/*
 * Builds and manages a folder tree under the app's external cache directory. getCacheDir makes
 * sure the cache exists and holds a .nomedia marker, getFileDir adds the files subfolder, and the
 * message and services folders sit below that. Each getter creates missing folders on the way, so
 * even reading a message's files creates its folder. Attachments are copied into a message folder,
 * and then the temp folders are cleared. Signature images use the message folder that FileUtils
 * resolves instead.
 */
package com.renvirix.data.helpers

import android.content.Context
import android.graphics.Bitmap
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.utils.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileHelper(
    private val context: Context,
) {
    /**
     * Returns null when external storage is unavailable; otherwise it makes sure the directory
     * exists and then places the marker file in it.
     */
    private fun getCacheDir(): File? {
        val file: File? = context.externalCacheDir
        file?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        createNoMediaFile(file)
        return file
    }

    private fun createNoMediaFile(file: File?) {
        file?.let { cacheDir ->
            if (cacheDir.exists()) {
                try {
                    // createNewFile leaves an existing marker untouched, and an IO failure is
                    // ignored, so a missing marker never stops the caller.
                    File(cacheDir, NO_MEDIA).createNewFile()
                } catch (e: IOException) {
                }
            }
        }
    }

    private fun getFileDir(): File? {
        val cacheDir = getCacheDir()
        // FILES_DIR starts with a slash, so plain concatenation gives <cache>/files without a
        // doubled separator.
        val file: File? = cacheDir?.let { File("${it.path}$FILES_DIR") }
        file?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        return file
    }

    /**
     * Example: messageId "42" resolves to <cache>/files/42. Null comes back when the cache is
     * unavailable or the files folder could not be created.
     */
    fun getMessageDir(messageId: String): File? {
        val fileDir = getFileDir()
        fileDir?.let { fileDir ->
            if (fileDir.exists()) {
                val file = File("${fileDir.path}/$messageId")
                if (!file.exists()) {
                    file.mkdirs()
                }
                return file
            }
        }
        return null
    }

    private fun getTempFolder(): File {
        val file = File(context.externalCacheDir, "$TEMP_FILES_DIR/")
        // Only the parent, the cache directory, is created here; the temp folder itself is left as
        // is.
        file.parentFile?.mkdirs()
        return file
    }

    private fun getTempResizedFolder(): File {
        val file = File(context.externalCacheDir, TEMP_RESIZED)
        file.parentFile?.mkdirs()
        return file
    }

    /**
     * Copies each attachment into the message folder under its lowercased name and returns the new
     * paths in input order.
     */
    fun getFilePathToSend(messageId: String, files: List<AttachmentFile>): MutableList<String> {
        val destination = getMessageDir(messageId)
        val list = mutableListOf<String>()
        destination?.let { destinationDir ->
            var allCopied = true
            for (sourceFile in files) {
                val file = File(sourceFile.filePath)
                // Names that differ only in case map to the same target, so a later file
                // overwrites an earlier one and its path is listed twice.
                val target = File("${destinationDir.path}/${sourceFile.name.lowercase()}")
                try {
                    target.createNewFile()
                    val fis = FileInputStream(file)
                    val fos = FileOutputStream(target)
                    FileUtils.copyStream(fis, fos)
                    // A path is added only after its copy succeeds; any file that fails is skipped
                    // and its error printed, so the result can be shorter than the input.
                    list.add(target.path)
                } catch (e: Exception) {
                    e.printStackTrace()
                    allCopied = false
                }
            }
            // Temp folders are cleared only after all copies succeed and only when the message
            // directory resolved; a null destination leaves them untouched.
            if (allCopied) {
                // An empty input list leaves allCopied true, so the temp folders are cleared even
                // when nothing was copied.
                FileUtils.deleteRecursively(getTempFolder())
                FileUtils.deleteRecursively(getTempResizedFolder())
            }
        }
        return list
    }

    /**
     * Returns the paths of every entry in the message folder in listFiles order, which is not
     * guaranteed; a null listing yields an empty list.
     */
    fun getFilesForMessage(messageId: String): MutableList<String> {
        val list = mutableListOf<String>()
        getMessageDir(messageId)?.let { messageDir ->
            if (messageDir.exists()) {
                messageDir.listFiles()?.let { files ->
                    files.forEach { file ->
                        list.add(file.path)
                    }
                }
            }
        }
        return list
    }

    fun getAttachmentFilesForMessage(messageId: String): List<File> {
        var filesList: Array<out File>?
        getMessageDir(messageId)?.let { messageDir ->
            if (messageDir.exists()) {
                messageDir.listFiles()?.let { files ->
                    filesList = files
                    // An empty folder returns an empty list here; a null listing skips this block
                    // and ends the same way.
                    if (filesList.isNullOrEmpty()) return emptyList()
                    return filesList!!.asList()
                }
            }
        }
        return emptyList()
    }

    /**
     * Resolves <cache>/files/services and creates it when missing.
     */
    fun getFoxServicesDir(): File? {
        val fileDir = getFileDir()
        fileDir?.let { foxDir ->
            if (foxDir.exists()) {
                val file = File("${foxDir.path}/services")
                if (!file.exists()) {
                    file.mkdirs()
                }
                return file
            }
        }
        return null
    }

    /**
     * Matches file names case-insensitively and returns the first hit; an empty string, not null,
     * means no match.
     */
    fun getFileForService(serviceId: String): String {
        getFoxServicesDir()?.let { serviceDir ->
            if (serviceDir.exists()) {
                serviceDir.listFiles()?.let { files ->
                    if (files.isNotEmpty()) {
                        files.forEach { file ->
                            if (file.name.equals(serviceId, true)) {
                                return file.path
                            }
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * Only the folder's existence is checked, so the path may point at a signature that was never
     * saved.
     */
    fun getSignatureMessagePath(messageId: String): String? {
        val messageDir = FileUtils.getMessageDir(context, messageId)
        messageDir?.let { file ->
            if (file.exists()) {
                return "${file.absolutePath}${File.separator}signature.jpg"
            }
        }
        return null
    }

    fun deleteSignatureMessage(messageId: String) {
        FileUtils.deleteSignatureMessage(context, messageId)
    }

    /**
     * Does nothing when the message folder is null or missing; otherwise it replaces any old
     * signature.jpg on the IO dispatcher.
     */
    suspend fun saveSignatureMessage(messageId: String, signature: Bitmap) {
        val messageDir = FileUtils.getMessageDir(context, messageId)
        messageDir?.let { file ->
            if (file.exists()) {
                withContext(Dispatchers.IO) {
                    val signatureFile = File("${file.absolutePath}${File.separator}signature.jpg")
                    if (signatureFile.exists()) {
                        signatureFile.delete()
                    }

                    var fos: FileOutputStream? = null
                    try {
                        fos = FileOutputStream(signatureFile)
                        // JPEG at quality 100; a failure is printed and passed on to the caller.
                        if (!signature.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                            throw IOException("The signature was not written")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    } finally {
                        // The stream is flushed and closed even after a failure; errors while
                        // closing are printed and do not replace the original exception.
                        if (fos != null) {
                            try {
                                fos.flush()
                                fos.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
    }
}
