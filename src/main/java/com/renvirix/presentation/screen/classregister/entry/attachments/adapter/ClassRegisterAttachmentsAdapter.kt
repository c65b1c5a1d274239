/*
 * Keeps the rows and the edit flag as one state that setItems replaces and redraws in full. Each
 * bind fills one row from its model and sets its three click handlers, which hand the model back
 * to the caller.
 */
package com.renvirix.presentation.screen.classregister.entry.attachments.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.ItemClassRegisterAttachmentBinding

/**
 * The files of a record. Delete shows in edit mode for files of the user (or not yet uploaded),
 * download for uploaded files that may be downloaded.
 */
class ClassRegisterAttachmentsAdapter(
    private val onOpen: (ClassRegisterAttachmentModel) -> Unit,
    private val onDelete: (ClassRegisterAttachmentModel) -> Unit,
    private val onDownload: (ClassRegisterAttachmentModel) -> Unit,
) : RecyclerView.Adapter<ClassRegisterAttachmentsAdapter.ViewHolder>() {

    private var items: List<ClassRegisterAttachmentModel> = emptyList()
    private var isEditMode = false

    /**
     * The list and the flag change together so the delete icons always match the current mode.
     */
    fun setItems(items: List<ClassRegisterAttachmentModel>, isEditMode: Boolean) {
        this.items = items
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemClassRegisterAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            tvName.text = item.filename
            tvCreatorName.text = item.creatorName
            tvSharedDate.text = item.createdAt?.toDDMMYYYY().orEmpty()
            // Example: in edit mode a new file with a null id shows delete even if the user didn't
            // upload it, while another user's uploaded file shows none.
            ivDelete.visibleOrGone(isEditMode && (item.isFileCreator || item.id == null))
            // A file with no id has not been uploaded, so it never offers a download.
            ivDownload.visibleOrGone(item.id != null && item.isDownloadAvailable)
            // Handlers are set on each bind so a recycled row reports its current item.
            ivDelete.setOnClickListener { onDelete(item) }
            ivDownload.setOnClickListener { onDownload(item) }
            root.setOnClickListener { onOpen(item) }
        }
    }

    override fun getItemCount() = items.size

    class ViewHolder(val binding: ItemClassRegisterAttachmentBinding) : RecyclerView.ViewHolder(binding.root)
}
