/*
 * Supplies ViewPager pages for a list of attachments. instantiateItem asks createItem for a fresh
 * item view, binds the attachment at that position, tags it, adds it to the container and returns
 * the view itself as the page key. destroyItem and isViewFromObject rely on that key being the
 * view. Subclasses change how a page looks by overriding createItem.
 */
package com.renvirix.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.ui.views.AttachmentsPagerItem

/**
 * One page per attachment. Each page carries the tag "attachmentView" + position, so a pager can
 * find its neighbours to reset their zoom.
 */
open class AttachmentsPagerAdapter(
    protected val context: Context,
    protected val attachments: List<AttachmentFile>,
    private val onOpenAttachment: (AttachmentFile) -> Unit
) : PagerAdapter() {

    /**
     * Each call builds a new item whose open callback forwards to onOpenAttachment; subclasses
     * replace this hook.
     */
    protected open fun createItem(): AttachmentsPagerItem =
        AttachmentsPagerItem(context, listener = object : AttachmentsPagerItem.AttachmentsListener {
            override fun onOpenAttachment(attachmentFile: AttachmentFile) {
                onOpenAttachment(attachmentFile)
            }
        })

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createItem().bind(attachments[position])
        view.tag = "attachmentView$position"
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun getCount(): Int = attachments.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
