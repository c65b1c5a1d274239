/*
 * Lists portfolio drive items as folder rows, each showing a name, an author, an edited date and
 * an icon chosen from the parent's access type and the item's subtype. Rows are inflated from
 * item_move_to_folder and bound through FoxDriveItemViewHolder, whose view fields the matching
 * ViewBinding class fills by id. A tap on a row reports its item to the Listener. DIFF_CALLBACK
 * matches rows by id and rebinds a row when its items differ by equality.
 */
package com.renvirix.presentation.adapter.portfolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem.AccessType
import com.renvirix.presentation.model.portfolio.PortfolioDriveItem.ItemSubType

class PortfolioMoveToAdapter(
    private val listener: Listener,
) : BaseListAdapter<PortfolioDriveItem, PortfolioMoveToAdapter.FoxDriveItemViewHolder>(DIFF_CALLBACK) {

    companion object {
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
     * The row is inflated without being attached, since RecyclerView attaches it later, while
     * parent still supplies its layout params.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): FoxDriveItemViewHolder =
        FoxDriveItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_move_to_folder, parent, false)
        )

    override fun onBindViewHolder(
        holder: FoxDriveItemViewHolder,
        position: Int,
    ) {
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    interface Listener {
        fun onItemClicked(item: PortfolioDriveItem)
    }

    inner class FoxDriveItemViewHolder(itemView: View) :
        BaseRecyclerViewHolder<PortfolioDriveItem>(itemView) {
        /**
         * These lateinit fields stay unset until the ViewBinding class assigns them, and reading
         * one earlier throws UninitializedPropertyAccessException.
         */
        @BindView(R.id.iv_preview)
        lateinit var ivPreview: ImageView

        @BindView(R.id.tv_folder_name)
        lateinit var tvFolderName: TextView

        @BindView(R.id.tv_date)
        lateinit var tvDate: TextView

        @BindView(R.id.tv_author)
        lateinit var tvAuthor: TextView

        override fun onBindViewHolder(item: PortfolioDriveItem) {

            tvFolderName.text = item.fName
            tvAuthor.text = item.creatorName
            tvDate.text = context.getString(R.string.edited, item.lastEdited.toDDMMYYYY())

            setFolderIcon(item)

            // The handler captures the item of this bind, so a recycled row reports the item it
            // shows now.
            itemView.setOnSingleClickListener {
                listener.onItemClicked(item)
            }
        }

        private fun setFolderIcon(item: PortfolioDriveItem) {
            with(item) {
                // Branches are tried in order. READ_ONLY gives the read icon. FULL gives the
                // upload icon for a submission folder and the share icon for any other subtype.
                // Any other access type gives the plain folder icon. For example, FULL with
                // SUBMISSION_FOLDER skips the second branch and ends at the upload icon.
                val iconId = when {
                    parentsAccessType == AccessType.READ_ONLY ->
                        R.drawable.ic_folder_read_colorfilled
                    parentsAccessType == AccessType.FULL &&
                            itemSubType != ItemSubType.SUBMISSION_FOLDER ->
                        R.drawable.ic_folder_share_colorfilled
                    parentsAccessType == AccessType.FULL &&
                            itemSubType == ItemSubType.SUBMISSION_FOLDER ->
                        R.drawable.ic_folder_upload_colorfilled
                    else ->
                        R.drawable.ic_folder_colorfilled
                }

                ivPreview.setImageResource(iconId)
            }
        }
    }
}
