/*
 * Moves the attachments pager to each emitted index, so the emitted value decides which page is
 * shown.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import com.renvirix.databinding.FragmentConversationFilesPreviewBinding

class ConversationPagerIndexCollector(
    private val binding: FragmentConversationFilesPreviewBinding
) {
    suspend operator fun invoke(it: Int) {
        binding.attachmentsPager.currentItem = it
    }
}
