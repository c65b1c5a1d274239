/*
 * Two row layouts, chosen by the block's subclass: getItemViewType tags each position,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder branches on that
 * binding's type and casts the item to match. Every row, entry or remark, reports a tap with its
 * whole block.
 */
package com.renvirix.presentation.screen.classregister.entry_list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemClassRegisterEntryBinding
import com.renvirix.databinding.ItemClassRegisterRemarkBinding

/**
 * The entries and remarks of the selected week; entries show subject, notes, homework and the
 * number of files.
 */
class ClassRegisterRecordsAdapter(
    private val listener: ClassRegisterRecordsClickListener,
) : RecyclerView.Adapter<ClassRegisterRecordsAdapter.ViewHolder>() {

    private var items: List<ClassRegisterRecordUIBlock> = emptyList()

    fun setItems(items: List<ClassRegisterRecordUIBlock>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Any block that is not an Entry gets the remark layout.
     */
    override fun getItemViewType(position: Int) = if (items[position] is ClassRegisterRecordUIBlock.Entry) ENTRY else REMARK

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            if (viewType == ENTRY) ItemClassRegisterEntryBinding.inflate(inflater, parent, false)
            else ItemClassRegisterRemarkBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        when (val binding = holder.binding) {
            is ItemClassRegisterEntryBinding -> with(binding) {
                // This binding was inflated only for Entry blocks, so the cast holds.
                item as ClassRegisterRecordUIBlock.Entry
                classRegisterEntrySubject.text = item.subjectName
                classRegisterEntryNotesTextView.text = item.notesClean
                classRegisterEntryHomeworkTextView.text = item.homeWorkClean
                // Blank homework, whitespace included, hides both the text and its icon.
                classRegisterEntryHomeworkTextView.visibleOrGone(item.homeWorkClean.isNotBlank())
                classRegisterEntryHomeworkImageView.visibleOrGone(item.homeWorkClean.isNotBlank())
                classRegisterEntryAttachmentsTextView.text = item.numberOfAttachments.toString()
                // With 0 files the count and its icon are hidden; with 3 the row shows "3".
                classRegisterEntryAttachmentsTextView.visibleOrGone(item.numberOfAttachments > 0)
                classRegisterEntryAttachmentsImageView.visibleOrGone(item.numberOfAttachments > 0)
            }
            is ItemClassRegisterRemarkBinding -> with(binding) {
                item as ClassRegisterRecordUIBlock.Remark
                // A remark's title is its author's name.
                classRegisterRemarkTitle.text = item.createdByName
                classRegisterRemarkText.text = item.notesClean
            }
        }
        // Set on each bind so a recycled row reports the block now shown.
        holder.binding.root.setOnClickListener { listener.onSelectRecord(item) }
    }

    override fun getItemCount() = items.size

    /**
     * Holds either row binding as a plain ViewBinding.
     */
    class ViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val ENTRY = 0
        const val REMARK = 1
    }
}
