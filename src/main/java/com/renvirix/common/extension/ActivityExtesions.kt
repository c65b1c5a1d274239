/*
 * Enqueues a download with the system DownloadManager, saving the file under the public Downloads
 * directory. Any given headers are added to the request, and a notification shows progress and
 * completion.
 */
package com.renvirix.common.extension

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

import com.renvirix.presentation.model.foxdrive.DownloadInfo

import java.io.File

/**
 * Download file to the public downloads folder.
 */
fun Activity.downloadFile(
    filename: String,
    url: String,
    headers: List<DownloadInfo.Header> = emptyList()
) {
    val baseDir = Environment
        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        .path
    // The filename is appended after a slash as-is, and nothing here cleans it or checks that it
    // is unique.
    val fullPath = "$baseDir/$filename"

    val request = DownloadManager.Request(Uri.parse(url)).apply {
        headers.forEach { (key, value) ->
            addRequestHeader(key, value)
        }
        setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        setVisibleInDownloadsUi(true)
        setDestinationUri(Uri.fromFile(File(fullPath)))
    }

    val downloadManager: DownloadManager =
        getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // The ID returned by enqueue is dropped, so the caller cannot track or cancel this download
    // later.
    downloadManager.enqueue(request)
}
