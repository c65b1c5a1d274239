package com.renvirix.data.model.foxdrive

/**
 * A local file to upload into a drive folder under the given name.
 */
data class FoxDriveFile(
    val filePath: String,
    val name: String
)
