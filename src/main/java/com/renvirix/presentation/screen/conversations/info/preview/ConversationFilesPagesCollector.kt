/*
 * Replaces the pager adapter with one built over the given attachment list, routing each save
 * request to the fragment's permission check, and toggles the page indicator by list size.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentConversationFilesPreviewBinding
import com.renvirix.domain.conversations.ConversationAttachmentFile

class ConversationFilesPagesCollector(
    private val binding: FragmentConversationFilesPreviewBinding,
    private val fragment: ConversationFilesPreviewFragment
) {
    suspend operator fun invoke(it: List<ConversationAttachmentFile>) {
        binding.attachmentsPager.adapter = FilesAttachmentsPagerAdapter(
            fragment.requireContext(),
            it
        ) { attachment ->
            when (attachment) {
                // A null attachment from the adapter callback ends the lambda early, so only a
                // real file reaches the permission check.
                null -> return@FilesAttachmentsPagerAdapter
                else -> fragment.checkPermissionsToSave(attachment)
            }
        }
        // Only a list of exactly one file hides the indicator; an empty list still shows it.
        binding.tvPageIndicator.visibleOrGone(it.size != 1)
    }
}
