/*
 * Writes the number of participant groups into the screen's count label and decides whether the
 * view-all link appears.
 */
package com.renvirix.presentation.screen.conversations.info

import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationsInfoBinding
import com.renvirix.presentation.model.smart_chat.ConversationUserGroupsUI

class ParticipantGroupsCountUpdater(
    private val binding: FragmentConversationsInfoBinding,
    private val fragment: SmartClassChatInfoFragment
) {

    fun update(list: List<ConversationUserGroupsUI>) {
        val classesCount = list.size

        // The link shows only above four groups. Five groups show it; four groups, or an empty
        // list that yields "0", hide it.
        binding.tvViewAll.visibleOrGone(visible = classesCount > 4)
        binding.tvNumberOfParticipants.text =
            fragment.requireContext().getString(
                R.string.amount_of_participant_classes,
                classesCount.toString(),
            )
    }
}
