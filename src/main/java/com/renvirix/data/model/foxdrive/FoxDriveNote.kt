package com.renvirix.data.model.foxdrive

/**
 * The content of a note item of the drive; content is HTML.
 */
data class FoxDriveNote(
    val name: String,
    val content: String?
)
