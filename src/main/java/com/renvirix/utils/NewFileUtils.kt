/*
 * Copies files into the shared Downloads collection through MediaStore, guesses MIME types from
 * file names, and checks image extensions. It also builds nested folders under the app's external
 * cache. getFoxServicesDir calls getFileDir, which calls getCacheDir: each level creates its
 * folder if absent. The cache root gets an empty ".nomedia" marker, then a "files" subfolder, then
 * "services". Each level yields null when the external cache directory is unavailable.
 */
package com.renvirix.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.net.URLConnection

object NewFileUtils {
    private const val FILES_DIR = "/files"
    private const val NO_MEDIA = ".nomedia"

    @JvmStatic
    fun guessContentTypeFromName(fileName: String?): String {
        return try {
            // '#' is stripped before guessing, so "a#b.png" is looked up as "ab.png"; an unknown
            // type (null) or any exception both give "".
            URLConnection.guessContentTypeFromName(fileName?.replace("#", "")) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns true only when the row is inserted, its output stream opens and the copy finishes;
     * any exception, including a missing source file, is printed and gives false.
     */
    fun saveFile(context: Context, filePath: String, fileName: String?): Boolean {
        val originFile = File(filePath)
        val resolver = context.contentResolver
        val download: Uri = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val mimeType =
            guessContentTypeFromName(fileName ?: originFile.name)
        val details = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName ?: originFile.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }
        return try {
            // A null row URI skips the let block, and a null output stream makes use return null;
            // either way the elvis throws, and the catch turns that into false.
            val fileUri = resolver.insert(download, details)
            fileUri?.let { uri ->
                resolver.openOutputStream(uri)?.use { outputStream ->
                    val inputStream = BufferedInputStream(originFile.inputStream())
                    // Copies in 1024-byte chunks; the input is closed by this use and the output
                    // by the enclosing one.
                    inputStream.use { it.copyTo(outputStream, 1024) }
                    true
                }
            } ?: throw IOException("outputStream not found")
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns null when the "files" folder could not be obtained or does not exist; the result of
     * mkdirs is not checked.
     */
    fun getFoxServicesDir(context: Context): File? {
        val fileDir = getFileDir(context)
        return if (fileDir != null && fileDir.exists()) {
            File(fileDir.path + "/services").also {
                if (!it.exists()) {
                    it.mkdirs()
                }
            }
        } else {
            null
        }
    }

    fun isFileImage(filePath: String): Boolean {
        val extensions = arrayOf("jpg", "jpeg", "png", "gif", "webp", "bmp")
        // Takes the text after the last dot, lowercased: "photo.JPG" gives "jpg" (true),
        // "a.tar.gz" gives "gz" (false), and a path with no dot is compared as a whole.
        val extension = filePath.substringAfterLast(".").lowercase()
        return extension in extensions
    }

    private fun getFileDir(context: Context): File? {
        // FILES_DIR starts with a slash, so plain string joining gives "<cache>/files".
        val file = getCacheDir(context)?.let { File(it.path + FILES_DIR) }
        if (file != null && !file.exists()) {
            file.mkdirs()
        }
        return file
    }

    private fun getCacheDir(context: Context): File? {
        val file = context.externalCacheDir
        if (file != null && !file.exists()) {
            file.mkdirs()
        }
        // Called even when file is null; createNoMediaFile skips null and non-existent folders.
        createNoMediaFile(file)
        return file
    }

    private fun createNoMediaFile(file: File?) {
        file?.run {
            if (exists()) {
                try {
                    // createNewFile leaves an existing marker in place, and an IOException is
                    // ignored so directory lookup still succeeds.
                    File(this, NO_MEDIA).createNewFile()
                } catch (_: IOException) {
                }
            }
        }
    }
}
