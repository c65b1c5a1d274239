/*
 * Forwards every participant list that the view model's getConversationParticipantsUseCase emits
 * for the given params into the supplied collector, so the caller's flow re-emits them; the call
 * suspends until that source flow completes.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.conversations.GetConversationParticipantsUseCase
import com.renvirix.domain.model.ConversationParticipant

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class ConversationParticipantsViewModelFlatMapLatest(
    private val viewModel: ConversationParticipantsViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<ConversationParticipant>>,
        params: GetConversationParticipantsUseCase.Params
    ) {
        collector.emitAll(viewModel.getConversationParticipantsUseCase.execute(params))
    }
}
