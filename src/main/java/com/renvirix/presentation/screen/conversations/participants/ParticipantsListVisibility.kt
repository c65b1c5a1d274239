package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.databinding.FragmentChooseConversationsParticipantsBinding

fun updateParticipantsListVisibility(
    binding: FragmentChooseConversationsParticipantsBinding,
    state: ParticipantsListState
) {
    // EMPTY_SEARCH never touches csvSearch or llPlaceholder, so those keep whatever
    // visibility an earlier state left. States other than these three change nothing.
    when (state) {
        ParticipantsListState.NO_ITEMS -> {
            binding.recipientsList.gone()
            binding.tvEmptySearch.gone()
            binding.csvSearch.gone()
            binding.llPlaceholder.visible()
        }

        ParticipantsListState.EMPTY_SEARCH -> {
            binding.recipientsList.gone()
            binding.tvEmptySearch.visible()
        }

        ParticipantsListState.FILLED -> {
            binding.tvEmptySearch.gone()
            binding.llPlaceholder.gone()
            binding.csvSearch.visible()
            binding.recipientsList.visible()
        }

        else -> Unit
    }
}
