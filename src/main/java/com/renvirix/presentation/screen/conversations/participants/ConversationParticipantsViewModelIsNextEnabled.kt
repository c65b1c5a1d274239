/*
 * True when at least one id in spread is absent from selectedAdmins; an empty spread gives false.
 */
package com.renvirix.presentation.screen.conversations.participants

internal class ConversationParticipantsViewModelIsNextEnabled {
    suspend operator fun invoke(spread: Set<String>, selectedAdmins: Set<String>) =
        spread.any { actualId -> actualId !in selectedAdmins }
}
