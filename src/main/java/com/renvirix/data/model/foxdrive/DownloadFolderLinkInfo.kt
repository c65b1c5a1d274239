package com.renvirix.data.model.foxdrive

/**
 * Where a packed folder can be downloaded, and the file name to save it under.
 */
data class DownloadFolderLinkInfo(
    val url: String,
    val fileName: String
)
