/*
 * Immutable holder for a single video room link.
 */
package com.renvirix.data.entities.consultations.response

/**
 * roomLink takes its default when no value is passed.
 */
data class ConversationVideoRoomLink(
    val roomLink: String = ""
)
