/*
 * Binds portfolio drive entries, both files and folders, into swipeable list rows and reports taps
 * back through a Listener. The adapter's onBindViewHolder takes the item at a position and hands
 * it to the holder. The holder sets the texts and decides which swipe actions to show from three
 * inputs: the item's access type, the viewer's role and whether the enclosing folder is the
 * all-uploads one. The enclosing folder and the role are fixed at construction and apply to every
 * row. The holder then picks the icon with setFileIcon or setFolderIcon.
 */
package com.renvirix.presentation.adapter.portfolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.daimajia.swipe.SwipeLayout
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.databinding.ItemPortfolioDriveFileBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem

class PortfolioFileAdapter(
    private val mainFolder: PortfolioDriveItem,
    private val userRole: PortfolioUserInfo.UserRole,
    private val listener: Listener,
) : BaseListAdapter<PortfolioDriveItem, PortfolioFileAdapter.PortfolioFolderViewHolder>(DIFF_CALLBACK) {

    /**
     * One holder serves both files and folders. The item type decides which extra views are
     * configured and which icon routine runs.
     */
    inner class PortfolioFolderViewHolder(
        var binding: ItemPortfolioDriveFileBinding,
    ) : BaseRecyclerViewHolder<PortfolioDriveItem>(binding.root) {
        override fun onBindViewHolder(item: PortfolioDriveItem) = with(binding) {
            // The swipe action views are looked up by id on every bind rather than taken from the
            // binding.
            val rlDeleteAction: RelativeLayout = root.findViewById(R.id.rl_delete_action)
            val rlRemoveAction: RelativeLayout = root.findViewById(R.id.rl_remove_action)
            val rlEditAction: RelativeLayout = root.findViewById(R.id.rl_edit_action)
            val rlApproveAction: RelativeLayout = root.findViewById(R.id.rl_approve_action)
            val rlRenameAction: RelativeLayout = root.findViewById(R.id.rl_rename_action)
            val flLeft: FrameLayout = root.findViewById(R.id.fl_left)
            val flRight: FrameLayout = root.findViewById(R.id.fl_right)

            tvName.text = item.fName
            tvAuthor.text = item.creatorName
            val isFullAccess = item.accessType == PortfolioDriveItem.AccessType.FULL

            // Delete is offered only inside the all-uploads folder. Remove covers the other
            // folders. For a parent with full access on a file, both can show at once when
            // isAllUploads is true. Both call onDeleteItem.
            rlDeleteAction.visibleOrGone(isFullAccess && mainFolder.isAllUploads)
            // Non-parents need full access outside all-uploads. Parents need full access on a
            // non-folder item, whatever the enclosing folder. Example: a parent with FULL access
            // on a file inside all-uploads still sees Remove.
            rlRemoveAction.visibleOrGone(
                ((userRole != PortfolioUserInfo.UserRole.PARENT && isFullAccess && !mainFolder.isAllUploads) ||
                        (userRole == PortfolioUserInfo.UserRole.PARENT && isFullAccess && !item.isFolder))
            )
            // Edit is the counterpart of Rename, split on isRealFile. Items that are not real
            // files get Edit; real files get Rename, which is only set up in the FILE branch.
            rlEditAction.visibleOrGone(
                ((userRole != PortfolioUserInfo.UserRole.PARENT && !mainFolder.isAllUploads) && isFullAccess && !item.isRealFile) ||
                        ((userRole == PortfolioUserInfo.UserRole.PARENT) && isFullAccess && !item.isFolder &&
                                !item.isRealFile)
            )
            // Every swipe action closes the swipe layout after notifying the listener, so the row
            // snaps back once the action is chosen.
            rlEditAction.setOnSingleClickListener {
                listener.onEditClicked(item)
                ipSwipeLayout.close()
            }
            rlDeleteAction.setOnSingleClickListener {
                listener.onDeleteItem(item)
                ipSwipeLayout.close()
            }
            rlRemoveAction.setOnSingleClickListener {
                listener.onDeleteItem(item)
                ipSwipeLayout.close()
            }

            when (item.itemType) {
                PortfolioDriveItem.ItemType.FILE -> {
                    // Links and notes cannot be saved, so the save icon is shown only for other
                    // files.
                    ivSave.visibility = if (item.isLink || item.isNote) View.GONE else View.VISIBLE
                    tvDate.text = root.context.getString(R.string.created, item.createdAt.toDDMMYYYY())
                    setFileIcon(item)

                    // Only file rows register left and right drag edges. Folder rows register none
                    // in this bind.
                    ipSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, flLeft)
                    ipSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, flRight)

                    ivMore.visibleOrGone(isFullAccess)
                    // Approve is tied to the all-uploads folder, like Delete, and needs full
                    // access.
                    rlApproveAction.visibleOrGone(mainFolder.isAllUploads && isFullAccess)
                    rlRenameAction.visibleOrGone(
                        (userRole != PortfolioUserInfo.UserRole.PARENT && !mainFolder.isAllUploads && isFullAccess && item.isRealFile) ||
                                (userRole == PortfolioUserInfo.UserRole.PARENT && isFullAccess && !item.isFolder &&
                                        item.isRealFile)
                    )

                    rlApproveAction.setOnSingleClickListener {
                        listener.onApproveClicked(item)
                        ipSwipeLayout.close()
                    }

                    rlRenameAction.setOnSingleClickListener {
                        listener.onRenameClicked(item)
                        ipSwipeLayout.close()
                    }
                }
                // Folders never offer save, approve or rename. They show the last-edited date
                // instead of the creation date.
                PortfolioDriveItem.ItemType.FOLDER -> {
                    ivSave.gone()
                    rlApproveAction.gone()
                    rlRenameAction.gone()
                    // A parent sees the more-actions icon on a folder only when sharing is
                    // allowed. Other roles also see it when they have full access.
                    ivMore.visibleOrGone(
                        (item.accessType == PortfolioDriveItem.AccessType.FULL && userRole != PortfolioUserInfo.UserRole.PARENT) ||
                                item.isSharingAllowed
                    )
                    tvDate.text = root.context.getString(R.string.edited, item.lastEdited.toDDMMYYYY())
                    setFolderIcon(item)
                }
                else -> {}
            }

            // These three listeners are set for every item type, including ones that match no
            // branch above.
            ivSave.setOnSingleClickListener { listener.onSaveItemClicked(item) }
            ivMore.setOnSingleClickListener { listener.onMoreActionsClicked(item) }
            clItem.setOnSingleClickListener { listener.onItemClicked(item) }
        }

        /**
         * Chooses the preview in priority order: remote preview, then link icon, then note icon,
         * then an icon based on the file extension. All local icons get the same tint.
         */
        private fun setFileIcon(item: PortfolioDriveItem) {
            when {
                item.hasPreview -> {
                    val previewUrl = item.previewUrl
                    // When hasPreview is true but the URL is null, no load is started.
                    if (previewUrl != null) {
                        val placeholder = binding.root.context.drawable(R.drawable.ic_file_new)
                            ?.apply { setTint(binding.root.context.color(R.color.fox_drive_folder_old)) }

                        // While the remote preview loads, the tinted generic file icon is shown.
                        Glide.with(binding.root.context)
                            .load(previewUrl)
                            .placeholder(placeholder)
                            .into(binding.ivPreview)
                    }
                }
                item.itemSubType == PortfolioDriveItem.ItemSubType.LINK -> {
                    val ivPlaceholder = binding.root.context.drawable(R.drawable.ic_link)
                        ?.apply { setTint(binding.root.context.color(R.color.fox_drive_folder_old)) }

                    Glide.with(binding.root.context)
                        .load(ivPlaceholder)
                        .into(binding.ivPreview)
                }
                item.itemSubType == PortfolioDriveItem.ItemSubType.NOTE -> {
                    val ivPlaceholder = binding.root.context.drawable(R.drawable.ic_note_stroke)
                        ?.apply { setTint(binding.root.context.color(R.color.fox_drive_folder_old)) }
                    Glide.with(binding.root.context)
                        .load(ivPlaceholder)
                        .into(binding.ivPreview)
                }
                else -> {
                    // File-type icon is looked up by the lowercased file extension
                    val drawableId = binding.root.context.resources.getIdentifier(
                        "ic_filetype_${item.extension.lowercase()}",
                        "drawable",
                        binding.root.context.packageName
                    )
                    // A failed lookup of the resource id becomes null instead of crashing the
                    // bind.
                    val ivPlaceholder = try {
                        binding.root.context.drawable(drawableId)
                    } catch (e: Exception) {
                        null
                    }
                        ?.apply {
                            val color = binding.root.context.color(R.color.fox_drive_folder_old)
                            setTint(color)
                        }

                    // When the drawable is null, Glide shows the ic_file_new placeholder in its
                    // place.
                    Glide.with(binding.root.context)
                        .load(ivPlaceholder)
                        .placeholder(R.drawable.ic_file_new)
                        .into(binding.ivPreview)
                }
            }
        }

        /**
         * Chooses the folder icon from the parent's access type. READ_ONLY is checked first. FULL
         * then splits on whether the folder is a submission folder. Any other value gets the plain
         * folder icon.
         */
        private fun setFolderIcon(item: PortfolioDriveItem) {
            val drawableId = when {
                item.parentsAccessType == PortfolioDriveItem.AccessType.READ_ONLY -> R.drawable.ic_folder_read_colorfilled
                item.parentsAccessType == PortfolioDriveItem.AccessType.FULL &&
                        item.itemSubType != PortfolioDriveItem.ItemSubType.SUBMISSION_FOLDER -> R.drawable.ic_folder_share_colorfilled
                item.parentsAccessType == PortfolioDriveItem.AccessType.FULL &&
                        item.itemSubType == PortfolioDriveItem.ItemSubType.SUBMISSION_FOLDER -> R.drawable.ic_folder_upload_colorfilled
                else -> R.drawable.ic_folder_colorfilled
            }
            // Clears any pending Glide load left from the file row this view showed before.
            // Without it, a late image could overwrite the folder icon set next.
            Glide.with(binding.root.context).clear(binding.ivPreview)
            binding.ivPreview.setImageResource(drawableId)
        }
    }

    /**
     * The host screen implements these callbacks. Both Delete and Remove report through
     * onDeleteItem.
     */
    interface Listener {
        fun onItemClicked(item: PortfolioDriveItem)
        fun onSaveItemClicked(item: PortfolioDriveItem)
        fun onMoreActionsClicked(item: PortfolioDriveItem)
        fun onDeleteItem(item: PortfolioDriveItem)
        fun onApproveClicked(item: PortfolioDriveItem)
        fun onEditClicked(item: PortfolioDriveItem)
        fun onRenameClicked(item: PortfolioDriveItem)
    }

    companion object {
        /**
         * Rows are matched by id. A row is redrawn when its items are not equal, so a changed name
         * or access type under the same id rebinds in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PortfolioDriveItem>() {
            override fun areItemsTheSame(
                oldItem: PortfolioDriveItem,
                newItem: PortfolioDriveItem
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: PortfolioDriveItem,
                newItem: PortfolioDriveItem
            ): Boolean = oldItem == newItem
        }
    }

    /**
     * The parent is passed with attachToParent false because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PortfolioFolderViewHolder =
        PortfolioFolderViewHolder(
            ItemPortfolioDriveFileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    override fun onBindViewHolder(holder: PortfolioFolderViewHolder, position: Int) {
        // A null item at this position is skipped, and the holder keeps its previous contents.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }
}
