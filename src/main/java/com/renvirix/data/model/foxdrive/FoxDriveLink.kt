package com.renvirix.data.model.foxdrive

/**
 * The content of a link item of the drive.
 */
data class FoxDriveLink(
    val name: String,
    val url: String,
    val description: String?
)
