/*
 * Writes the current index and total into the page indicator through the number_of_number format
 * string; a pair (2, 5) passes 2 and 5.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import com.renvirix.R
import com.renvirix.databinding.FragmentConversationFilesPreviewBinding

class ConversationPageIndicatorCollector(
    private val binding: FragmentConversationFilesPreviewBinding,
    private val fragment: ConversationFilesPreviewFragment
) {
    suspend operator fun invoke(it: Pair<Int, Int>) {
        val (index, size) = it
        binding.tvPageIndicator.text = fragment.getString(R.string.number_of_number, index, size)
    }
}
