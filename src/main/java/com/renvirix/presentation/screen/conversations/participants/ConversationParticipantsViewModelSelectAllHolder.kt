/*
 * True only when the inventory type is HOLDER_CLASS and the list state is anything but NO_ITEMS,
 * the opposite type check from filter visibility.
 */
package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.domain.model.CurrentInventory

internal class ConversationParticipantsViewModelSelectAllHolder {
    suspend operator fun invoke(inventory: CurrentInventory, listState: ParticipantsListState) =
        inventory.type == CurrentInventory.Type.HOLDER_CLASS && listState != ParticipantsListState.NO_ITEMS
}
