/*
 * Decodes base64 image text into a Bitmap and saves a Bitmap as a JPEG at quality 100 in the
 * shared Pictures directory. On Android 10 and above the image goes through a MediaStore row and
 * the content resolver. Older versions write a File directly under the public Pictures directory.
 * saveBitmap returns the Pictures directory name once compression has run, or an empty string if
 * there was nowhere to write.
 */
package com.renvirix.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64

import java.io.File
import java.io.OutputStream

object BitmapUtilsNew {

    fun convertStringToBitmap(base64Str: String): Bitmap {
        // Only the text after the first comma is decoded, so "data:image/png;base64,AAAA" yields
        // "AAAA"; with no comma indexOf gives -1, the start index becomes 0, and the whole string
        // is decoded.
        val imageBytes = Base64.decode(base64Str.substring(base64Str.indexOf(",") + 1), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    fun saveBitmap(
        context: Context,
        filename: String,
        bitmap: Bitmap?,
    ): String {
        // A null bitmap is reported the same way as a failed save: an empty string.
        if (bitmap == null) return ""
        val saveDir: String
        val fileOutputStream: OutputStream?

        //check if Android 10 or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver: ContentResolver? = context.contentResolver
            if (resolver != null) {
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                )
                // insert can return null, which leaves fileOutputStream null and falls through to
                // the final empty-string return.
                val imageUri: Uri? =
                    resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                fileOutputStream = imageUri?.let {
                    resolver.openOutputStream(it)
                }
                saveDir = Environment.DIRECTORY_PICTURES
            } else {
                return ""
            }
        } else {
            val imagesDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val image = File(imagesDir, filename)
            fileOutputStream = image.outputStream()
            saveDir = Environment.DIRECTORY_PICTURES
        }
        // use closes the stream after compress, and the return inside the inline lambda leaves
        // saveBitmap with the directory name.
        fileOutputStream?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            return saveDir
        }
        return ""
    }


}
