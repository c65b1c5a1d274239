package com.renvirix.data.model.foxdrive

/**
 * The outcome of one uploaded file: the new item's id, or the error the server gave for it.
 */
data class FoxDriveFileUploadResult(
    val id: String?,
    val name: String?,
    val error: String?
)
