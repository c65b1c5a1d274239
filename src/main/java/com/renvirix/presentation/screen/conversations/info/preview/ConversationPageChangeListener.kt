/*
 * Reacts to pager page selection by resetting the zoom of the neighbouring pages and reporting the
 * new position to the fragment's view model. The two scroll callbacks are left empty.
 */
package com.renvirix.presentation.screen.conversations.info.preview

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.renvirix.databinding.FragmentConversationFilesPreviewBinding

class ConversationPageChangeListener(
    private val binding: FragmentConversationFilesPreviewBinding,
    private val fragment: ConversationFilesPreviewFragment
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Neighbour pages are found by the tag attachmentView followed by their index. A missing view
     * gives null, and the safe call then skips it.
     */
    override fun onPageSelected(position: Int) {
        val adapter = binding.attachmentsPager.adapter
        // With no adapter set, nothing runs, including the view model update.
        adapter?.run {

            val size = count

            // Page 0 has no predecessor; selecting position 3 looks up attachmentView2.
            if (position > 0) {
                val previousTag =
                    "attachmentView${position - 1}"
                val previousView = binding.attachmentsPager.findViewWithTag<View>(previousTag)
                (previousView as FilesAttachmentsPagerAdapter.PagerItem?)?.resetScale()
            }

            // With 5 pages, the last index is 4, so selecting 4 skips the successor lookup.
            if (position < size - 1) {
                val nextTag = "attachmentView${position + 1}"
                val nextView = binding.attachmentsPager.findViewWithTag<View>(nextTag)
                (nextView as FilesAttachmentsPagerAdapter.PagerItem?)?.resetScale()
            }
            fragment.viewModel.updateCurrentTab(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
