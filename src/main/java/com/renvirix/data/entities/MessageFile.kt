package com.renvirix.data.entities

/**
 * A file stored with a message, as the Files/Messages listing gives it; fileName is the
 * descriptor that fetches or deletes it.
 */
data class MessageFile(
    val fileName: String?,
    val size: Long
)
