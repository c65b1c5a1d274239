/*
 * Works out a display file name and type for a content or file Uri. getFileName first checks
 * whether the Uri is a document Uri, then branches on provider authority and scheme. Some branches
 * use the last path segment. Others query the DISPLAY_NAME column through getDisplayNameColumn,
 * and media documents go through mediaDocumentAction to pick a MediaStore table. When no name is
 * found, getDefaultName builds "file.<extension>" from the resolver's MIME type.
 */
package com.renvirix.common.extension

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.webkit.MimeTypeMap

fun Uri.isExternalStorageDocument(): Boolean {
    return "com.android.externalstorage.documents" == authority
}

fun Uri.isDownloadsDocument(): Boolean {
    return "com.android.providers.downloads.documents" == authority
}

fun Uri.isMediaDocument(): Boolean {
    return "com.android.providers.media.documents" == authority
}

fun Uri.isGooglePhotosUri(): Boolean {
    return "com.google.android.apps.photos.content" == authority ||
        "com.google.android.apps.photos.contentprovider" == authority
}

fun Uri.isGoogleDriveUri(): Boolean {
    return "com.google.android.apps.docs.storage" == authority
}

/**
 * Gives null when the resolver reports no type or the map has no extension for it;
 * "application/pdf" gives "pdf".
 */
fun Uri.getTypeFile(context: Context): String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context))

fun Uri.getMimeType(context: Context): String? = context.contentResolver.getType(this)

/**
 * A null MIME type never matches an array of non-null type strings.
 */
fun Uri.isSupportedMimeType(context: Context, types: Array<String>): Boolean = types.contains(getMimeType(context))

@SuppressLint("Range")
fun Uri.getFileName(context: Context): String? {
    if (DocumentsContract.isDocumentUri(context, this)) {
        return if (isExternalStorageDocument()) {
            // External storage documents take the last path segment as the name without querying
            // the provider.
            lastPathSegment
        } else if (isDownloadsDocument() || isGoogleDriveUri()) {
            getDisplayNameColumn(context, null, null)
        } else if (isMediaDocument()) {
            mediaDocumentAction(context)
        } else if ("content".equals(scheme, ignoreCase = true)) {
            getDisplayNameColumn(context, null, null)
        } else {
            getDefaultName(context)
        }
    } else {
        return if ("content".equals(scheme, ignoreCase = true )) {
            if (isGooglePhotosUri()) {
                // Photos Uris also use the last path segment directly and skip the query.
                lastPathSegment
            } else {
                getDisplayNameColumn(context, null, null)
            }
        } else if ("file".equals(scheme, ignoreCase = true)) {
            lastPathSegment
        } else {
            getDefaultName(context)
        }
    }
}

fun Uri.mediaDocumentAction(context: Context): String? {
    // Media document ids have the form "type:id", so "image:42" selects the images table and the
    // row with _id 42.
    val docId = DocumentsContract.getDocumentId(this)
    val split = docId.split(":")
    val type = split[0]

    var contentUri: Uri? = null
    when (type) {
        "image" -> {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        "video" -> {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        "audio" -> {
            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        "document" -> {
            // From API 30 the document Uri itself is queried for its name; before that, the Files
            // table is searched by the id part.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                getDisplayNameColumn(context, null, null)
            } else {
                contentUri = MediaStore.Files.getContentUri("external")
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                contentUri?.getDisplayNameColumn(context, selection, selectionArgs) ?: getDefaultName(context)
            }
        }
    }

    // For image, video or audio the matching row is looked up by _id; any other type leaves
    // contentUri null and ends in getDefaultName.
    val selection = "_id=?"
    val selectionArgs = arrayOf(
        split[1]
    )
    return contentUri?.getDisplayNameColumn(context, selection, selectionArgs) ?: getDefaultName(context)
}

@SuppressLint("Range")
fun Uri.getDisplayNameColumn(context: Context, selection: String?, selectionArgs: Array<String>?): String? {
    var cursor: Cursor? = null
    val column = MediaStore.MediaColumns.DISPLAY_NAME
    val projection = arrayOf(
        column
    )
    try {
        // A null selection queries the Uri itself, as the document and Drive branches do.
        cursor = context.contentResolver?.query(this, projection, selection, selectionArgs, null)
        // Only the first row is read; a null or empty cursor falls through to the default name.
        if (cursor != null && cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndexOrThrow(column)
            return cursor.getString(columnIndex)
        }
    } finally {
        // The cursor is closed on every exit, including when getColumnIndexOrThrow throws because
        // the column is missing.
        cursor?.close()
    }

    return getDefaultName(context)
}

fun Uri.getDefaultName(context: Context): String {
    val type = getTypeFile(context)
    // "application/pdf" gives "file.pdf"; an unknown or missing type gives "file.jpg".
    return "file.${type ?: "jpg"}"
}
