/*
 * A RecyclerView adapter shows drive entries, files and folders, as swipeable rows.
 * onCreateViewHolder inflates a row, and onBindViewHolder hands the item at a position to the
 * holder, which fills name, author and date, picks the preview icon, and decides which swipe
 * actions and buttons show from the item's access type and kind and the adapter-wide isParent
 * flag. Every user action goes to the Listener given at construction, and each swipe action also
 * closes the swipe layout. DIFF_CALLBACK, passed to BaseListAdapter, matches rows by id and
 * compares contents by equality.
 */
package com.renvirix.presentation.adapter.foxdrive

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil

import butterknife.BindView

import com.bumptech.glide.Glide
import com.daimajia.swipe.SwipeLayout
import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.color
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

/**
 * isParent is fixed for the adapter's life and changes which swipe actions a row offers; listener
 * receives every click from every row.
 */
class FoxDriveItemsAdapter(private val listener: Listener, private val isParent: Boolean) :
    BaseListAdapter<FoxDriveItem, FoxDriveItemsAdapter.FoxDriveItemViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoxDriveItemViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_fox_drive_item, parent, false)
        return FoxDriveItemViewHolder(view)
    }

    /**
     * When getItem returns null nothing is bound, so a recycled row keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(holder: FoxDriveItemViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) holder.onBindViewHolder(item)
    }

    /**
     * Being inner, the holder reads listener and isParent from its adapter; its lateinit fields
     * are filled by the ViewBinding class above.
     */
    inner class FoxDriveItemViewHolder(itemView: View) :
        BaseRecyclerViewHolder<FoxDriveItem>(itemView) {

        @BindView(R.id.cl_item)
        lateinit var clItem: ConstraintLayout

        @BindView(R.id.iv_preview)
        lateinit var ivPreview: ImageView

        @BindView(R.id.tv_name)
        lateinit var tvName: TextView

        @BindView(R.id.tv_date)
        lateinit var tvDate: TextView

        @BindView(R.id.tv_author)
        lateinit var tvAuthor: TextView

        @BindView(R.id.iv_more)
        lateinit var ivMore: ImageView

        @BindView(R.id.iv_save)
        lateinit var ivSave: ImageView

        @BindView(R.id.ip_swipeLayout)
        lateinit var ipSwipeLayout: SwipeLayout

        @BindView(R.id.rl_edit_action)
        lateinit var rlEditAction: RelativeLayout

        @BindView(R.id.rl_rename_action)
        lateinit var rlRenameAction: RelativeLayout

        @BindView(R.id.rl_remove_action)
        lateinit var rlRemoveAction: RelativeLayout

        /**
         * All click handlers are set again on every bind, so a recycled row always reports the
         * item it currently shows.
         */
        override fun onBindViewHolder(item: FoxDriveItem) {
            tvName.text = item.fName
            tvAuthor.text = item.creatorName

            // Without FULL access none of the three swipe actions show.
            val isFullAccess = item.accessType == FoxDriveItem.AccessType.FULL

            // Edit shows for full-access items that are not real files, and with isParent set,
            // folders are excluded as well: a full-access non-real folder gets Edit when isParent
            // is false but not when it is true.
            rlEditAction.visibleOrGone(
                (!isParent && isFullAccess && !item.isRealFile()) || (isParent && isFullAccess && !item.isFolder() && !item.isRealFile())
            )
            // Rename is the counterpart for real files; for the same inputs Edit and Rename never
            // show together, and with isParent set a folder gets neither.
            rlRenameAction.visibleOrGone(
                (!isParent && isFullAccess && item.isRealFile()) || (isParent && isFullAccess && !item.isFolder() && item.isRealFile())
            )
            // Remove shows for any full-access item, except folders when isParent is set.
            rlRemoveAction.visibleOrGone(
                (!isParent && isFullAccess) || (isParent && isFullAccess && !item.isFolder())
            )
            // Each action notifies the listener first, then closes the swipe layout so the row
            // slides back.
            rlEditAction.setOnClickListener {
                listener.onEditClicked(item)
                ipSwipeLayout.close()
            }
            rlRenameAction.setOnClickListener {
                listener.onRenameClicked(item)
                ipSwipeLayout.close()
            }
            rlRemoveAction.setOnClickListener { listener.onDeleteItem(item)
                ipSwipeLayout.close() }

            when (item.itemType) {
                FoxDriveItem.ItemType.FILE -> {
                    // Save is hidden for links and notes, and More needs FULL access; file rows
                    // show their creation date.
                    ivSave.visibleOrGone(!item.isLink() && !item.isNote())
                    ivMore.visibleOrGone(item.accessType == FoxDriveItem.AccessType.FULL)
                    tvDate.text = context.getString(
                        R.string.created,
                        item.createdAt.toDDMMYYYY()
                    )
                    setFileIcon(item)
                }
                FoxDriveItem.ItemType.FOLDER -> {
                    ivSave.gone()
                    // item.isParent belongs to the item, not the adapter flag: a full-access
                    // folder that is not a parent gets More, and sharing permission shows it
                    // whatever the access.
                    ivMore.visibleOrGone((item.accessType == FoxDriveItem.AccessType.FULL && !item.isParent) || item.isSharingAllowed)
                    tvDate.text =
                        context.getString(R.string.edited, item.lastEdited.toDDMMYYYY())
                    setFolderIcon(item)
                }
            }

            // These listeners are set even when the views were just hidden.
            ivSave.setOnSingleClickListener { listener.onSaveItemClicked(item) }
            ivMore.setOnSingleClickListener { listener.onMoreActionsClicked(item) }
            clItem.setOnSingleClickListener { listener.onItemClicked(item) }
        }

        /**
         * The icon source is tried in order: a preview image, then a link icon, a note icon, and
         * an icon named after the file extension. Every fallback icon uses the same tint.
         */
        private fun setFileIcon(item: FoxDriveItem) {
            val colorTint = context.color(R.color.fox_drive_folder_old)
            if (item.hasPreview) {
                // When hasPreview is true but previewUrl is null, nothing is loaded and ivPreview
                // keeps its previous image.
                item.previewUrl?.apply {
                    val placeHolder = context.drawable(R.drawable.ic_file_new)
                    placeHolder?.setTint(colorTint)
                    Glide.with(context)
                        .load(this)
                        .placeholder(placeHolder)
                        .into(ivPreview)
                }
            } else {
                if (item.itemSubType == FoxDriveItem.ItemSubType.LINK) {
                    val drawable = context.drawable(R.drawable.ic_link)
                    drawable?.setTint(colorTint)
                    Glide.with(context)
                        .load(drawable)
                        .into(ivPreview)
                    return
                }
                if (item.itemSubType == FoxDriveItem.ItemSubType.NOTE) {
                    val drawable = context.drawable(R.drawable.ic_note_stroke)
                    drawable?.setTint(colorTint)
                    Glide.with(context)
                        .load(drawable)
                        .into(ivPreview)
                    return
                }
                // Builds a drawable name from the extension, for example "PDF" becomes
                // ic_filetype_pdf; getIdentifier returns 0 when no such drawable exists.
                val id = context.resources.getIdentifier(
                    "ic_filetype_${item.extension.lowercase()}",
                    "drawable",
                    context.packageName
                )
                var drawable: Drawable? = null
                // Any failure to load the resource is swallowed, leaving drawable null, so Glide
                // shows the untinted ic_file_new placeholder instead.
                try {
                    drawable = context.drawable(id)
                } catch (e: Exception) {
                    // Just ignore
                }
                drawable?.setTint(colorTint)
                Glide.with(context)
                    .load(drawable)
                    .placeholder(R.drawable.ic_file_new)
                    .into(ivPreview)
            }
        }

        /**
         * The icon follows the parent's access: READ_ONLY gets the read icon, FULL gets the share
         * icon, or the upload icon for a submission folder, and any other value, null included,
         * gets the plain folder.
         */
        private fun setFolderIcon(item: FoxDriveItem) {
            val parentAccessType = item.parentsAccessType
            val itemSubType = item.itemSubType

            val drawable = when {
                parentAccessType == FoxDriveItem.AccessType.READ_ONLY -> {
                    context.drawable(R.drawable.ic_folder_read_colorfilled)
                }
                parentAccessType == FoxDriveItem.AccessType.FULL && itemSubType != FoxDriveItem.ItemSubType.SUBMISSION_FOLDER -> {
                    context.drawable(R.drawable.ic_folder_share_colorfilled)
                }
                parentAccessType == FoxDriveItem.AccessType.FULL && itemSubType == FoxDriveItem.ItemSubType.SUBMISSION_FOLDER -> {
                    context.drawable(R.drawable.ic_folder_upload_colorfilled)
                }
                else -> {
                    context.drawable(R.drawable.ic_folder_colorfilled)
                }
            }
            Glide.with(context)
                .load(drawable)
                .into(ivPreview)
        }
    }

    companion object {
        /**
         * Items with the same id count as one row, so a rename updates the row instead of
         * replacing it.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FoxDriveItem>() {
            override fun areItemsTheSame(
                oldItem: FoxDriveItem,
                newItem: FoxDriveItem
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: FoxDriveItem,
                newItem: FoxDriveItem
            ): Boolean {
                // Relies on FoxDriveItem's equals; any difference it detects makes the row bind
                // again.
                return oldItem == newItem
            }
        }
    }

    /**
     * Only onSaveItemClicked has a default empty body, so implementers may skip it; the other five
     * must be implemented.
     */
    interface Listener {
        fun onItemClicked(item: FoxDriveItem)
        fun onSaveItemClicked(item: FoxDriveItem) {}
        fun onMoreActionsClicked(item: FoxDriveItem)
        fun onEditClicked(item: FoxDriveItem)
        fun onRenameClicked(item: FoxDriveItem)
        fun onDeleteItem(item: FoxDriveItem)
    }
}
