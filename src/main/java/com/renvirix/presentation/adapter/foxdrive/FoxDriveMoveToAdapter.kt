/*
 * Shows folders as rows with a name, creator, edited date and an icon chosen from the access type
 * of the folder's parents. A tap on a row is passed to the Listener given to the constructor.
 * Items reach the base list adapter together with DIFF_CALLBACK, which matches rows by id and
 * redraws a row when its item no longer equals the old one. onCreateViewHolder inflates the row
 * layout, and onBindViewHolder hands each item to its holder, which fills the views bound by its
 * binding class.
 */
package com.renvirix.presentation.adapter.foxdrive

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

class FoxDriveMoveToAdapter(private val listener: Listener) : BaseListAdapter<FoxDriveItem, FoxDriveMoveToAdapter.FoxDriveItemViewHolder>(DIFF_CALLBACK) {

    interface Listener {
        fun onOpenFolderClicked(item: FoxDriveItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoxDriveItemViewHolder {
        return FoxDriveItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_move_to_folder, parent, false))
    }

    override fun onBindViewHolder(holder: FoxDriveItemViewHolder, position: Int) {
        // When getItem returns null the bind is skipped, so a recycled row keeps whatever it
        // showed before.
        getItem(position)?.run { holder.onBindViewHolder(this) }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<FoxDriveItem> =
            object : DiffUtil.ItemCallback<FoxDriveItem>() {
                override fun areItemsTheSame(oldItem: FoxDriveItem, newItem: FoxDriveItem): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: FoxDriveItem, newItem: FoxDriveItem): Boolean {
                    // Equality here is FoxDriveItem's own equals, so which fields trigger a redraw
                    // depends on that class.
                    return oldItem == newItem
                }
            }
    }

    /**
     * Declared inner so rows can reach the adapter's listener.
     */
    inner class FoxDriveItemViewHolder(view: View) : BaseRecyclerViewHolder<FoxDriveItem>(view) {

        @BindView(R.id.iv_preview)
        lateinit var ivPreview: ImageView

        @BindView(R.id.tv_folder_name)
        lateinit var tvFolderName: TextView

        @BindView(R.id.tv_date)
        lateinit var tvDate: TextView

        @BindView(R.id.tv_author)
        lateinit var tvAuthor: TextView

        override fun onBindViewHolder(item: FoxDriveItem) {
            tvFolderName.text = item.fName
            tvAuthor.text = item.creatorName
            // lastEdited is formatted by toDDMMYYYY and passed as the argument of the edited
            // string resource.
            tvDate.text = context.getString(R.string.edited, item.lastEdited.toDDMMYYYY())

            setFolderIcon(item)

            // The listener is replaced on every bind, so a recycled row reports the item it shows
            // now and not an earlier one.
            itemView.setOnSingleClickListener {
                listener.onOpenFolderClicked(item)
            }
        }

        private fun setFolderIcon(item: FoxDriveItem) {
            val parentAccessType = item.parentsAccessType

            // The checks run in order. READ_ONLY wins first. FULL then splits on whether the item
            // is a submission folder: a FULL parent with subtype SUBMISSION_FOLDER gets the upload
            // icon, and any other subtype gets the share icon. Any other access type, null
            // included, falls to the plain folder icon.
            val folderIcon = when {
                parentAccessType == FoxDriveItem.AccessType.READ_ONLY -> R.drawable.ic_folder_read_colorfilled
                parentAccessType == FoxDriveItem.AccessType.FULL && item.itemSubType != FoxDriveItem.ItemSubType.SUBMISSION_FOLDER -> R.drawable.ic_folder_share_colorfilled
                parentAccessType == FoxDriveItem.AccessType.FULL && item.itemSubType == FoxDriveItem.ItemSubType.SUBMISSION_FOLDER -> R.drawable.ic_folder_upload_colorfilled
                else -> R.drawable.ic_folder_colorfilled
            }

            ivPreview.setImageResource(folderIcon)
        }
    }
}
