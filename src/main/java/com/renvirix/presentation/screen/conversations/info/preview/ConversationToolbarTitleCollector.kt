/*
 * Sets the toolbar title to the name of each emitted attachment, so the title tracks whichever
 * file is reported as current.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import com.renvirix.databinding.FragmentConversationFilesPreviewBinding
import com.renvirix.domain.conversations.ConversationAttachmentFile

class ConversationToolbarTitleCollector(private val binding: FragmentConversationFilesPreviewBinding) {
    suspend operator fun invoke(
        it: ConversationAttachmentFile
    ) {
        binding.toolbar.title = it.name
    }
}
