/*
 * Shows the filter only when the inventory type is not HOLDER_CLASS and the list state is anything
 * other than NO_ITEMS.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.model.CurrentInventory

internal class ConversationParticipantsViewModelIsFilterVisible {
    suspend operator fun invoke(inventory: CurrentInventory, listState: ParticipantsListState) =
        inventory.type != CurrentInventory.Type.HOLDER_CLASS && listState != ParticipantsListState.NO_ITEMS
}
