/*
 * Holds a totalCount beside a list of participants, each with an id, names and a power-user flag.
 * Nothing ties totalCount to users.size, so the two can differ.
 */
package com.renvirix.data.entities

data class ConversationParticipantResponse(
    val totalCount: Int,
    val users: List<ConversationParticipantEntity>
) {
    data class ConversationParticipantEntity(
        val id: String,
        val firstName: String,
        val lastName: String,
        val isPowerUser: Boolean
    )
}
