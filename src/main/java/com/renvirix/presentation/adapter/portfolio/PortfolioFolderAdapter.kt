/*
 * Shows portfolio drive items as RecyclerView rows, each with a name, an edited date, a folder
 * icon and an optional more-actions button. The adapter inflates a view-binding layout for each
 * row and hands each item to PortfolioItemViewHolder, which fills the views and wires both click
 * targets to the Listener given to the constructor. DIFF_CALLBACK matches rows by id and redraws a
 * row only when its item differs by equality.
 */
package com.renvirix.presentation.adapter.portfolio

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemPortfolioFolderDriveItemBinding
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem

class PortfolioFolderAdapter(
    private val listener: Listener,
) : BaseListAdapter<PortfolioDriveItem, PortfolioFolderAdapter.PortfolioItemViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Two items with the same id count as the same row, so an item that keeps its id but
         * changes its name is rebound in place rather than removed and reinserted.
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

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PortfolioItemViewHolder {
        val binding = ItemPortfolioFolderDriveItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PortfolioItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PortfolioItemViewHolder,
        position: Int,
    ) {
        // Binds only when getItem yields a non-null item; otherwise the holder keeps what it
        // showed before.
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    interface Listener {
        fun onItemClicked(item: PortfolioDriveItem)
        fun onMoreActionsClicked(item: PortfolioDriveItem)
    }

    inner class PortfolioItemViewHolder(
        val binding: ItemPortfolioFolderDriveItemBinding
    ) : BaseRecyclerViewHolder<PortfolioDriveItem>(binding.root) {
        override fun onBindViewHolder(item: PortfolioDriveItem) {
            with(binding) {
                // The more button shows only for items that allow sharing and is taken out of the
                // layout otherwise.
                ivMore.visibleOrGone(item.isSharingAllowed)

                if (item.fName.isEmpty()) {
                    tvName.text = context.getString(R.string.new_uploads)
                } else {
                    tvName.text = item.fName
                }
                // An empty fName falls back to the new_uploads string resource.
                tvName.text = item.fName.ifEmpty { context.getString(R.string.new_uploads) }
                tvDate.text = context.getString(R.string.edited, item.lastEdited.toDDMMYYYY())

                setFolderIcon(item)

                // Both handlers capture the item of this bind, so a recycled holder reports the
                // item it now shows.
                itemView.setOnSingleClickListener {
                    listener.onItemClicked(item)
                }
                ivMore.setOnSingleClickListener {
                    listener.onMoreActionsClicked(item)
                }
            }
        }

        private fun setFolderIcon(item: PortfolioDriveItem) {
            binding.ivPreview.let {
                // An item with isAllUploads gets the new uploads icon and any other item gets the
                // parent folder icon, which Glide then loads into ivPreview.
                val drawableId = when {
                    item.isAllUploads -> R.drawable.ic_portfolio_new_uploads
                    else -> R.drawable.ic_portfolio_parent_folder
                }
                val drawable = context.drawable(drawableId)
                Glide.with(context).load(drawable).into(it)
            }
        }
    }
}
