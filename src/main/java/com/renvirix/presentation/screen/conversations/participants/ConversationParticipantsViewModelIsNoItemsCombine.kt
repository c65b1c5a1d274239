/*
 * True only once loading has finished, everything has been loaded and spread is still empty; while
 * isLoading is true it is always false.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.model.ConversationParticipant

internal class ConversationParticipantsViewModelIsNoItemsCombine {
    suspend operator fun invoke(
        isLoading: Boolean,
        hasLoadEverything: Boolean,
        spread: List<ConversationParticipant>
    ): Boolean = !isLoading && hasLoadEverything && spread.isEmpty()
}
