/*
 * Refreshes the participants section from the current list of active participants by setting both
 * the view-all link and the count label.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding
import com.renvirix.domain.model.ActiveConversationParticipant

class ParticipantsCountUpdater(
    private val binding: FragmentConversationsInfoBinding,
    private val fragment: ConversationsInfoFragment
) {
    fun update(list: List<ActiveConversationParticipant>) {
        // The view-all link is shown only for more than four participants. For example, a list of
        // four hides it and a list of five shows it.
        binding.tvViewAll.visibleOrGone(list.size > 4)
        // The size is formatted as a string into amount_of_participants. Because requireContext
        // throws when the fragment is not attached, this must run while it is attached.
        binding.tvNumberOfParticipants.text =
            fragment.requireContext()
                .getString(
                    R.string.amount_of_participants,
                    list.size.toString()
                )
    }
}
