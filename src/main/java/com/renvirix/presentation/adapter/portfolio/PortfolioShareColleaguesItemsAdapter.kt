/*
 * Shows a checkable list of teacher items in two row kinds. Items flagged isOwner get a row that
 * only shows the full name. All other items get a checkbox row, and toggling it reports the item
 * id to ColleaguesListListener. The adapter picks a corner-rounding mode from each row's position
 * and stores it on the root view's tag before calling the holder's bind, and the colleague holder
 * reads that tag.
 */
package com.renvirix.presentation.adapter.portfolio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.dpToPx
import com.renvirix.common.extension.setTextStyle
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.portfolio.TeachersListItem
import com.renvirix.databinding.ItemColleaguesListColleagueBinding
import com.renvirix.databinding.ItemPortfolioSettingsOwnerBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.ui.dividers.outline.RoundMode
import com.renvirix.ui.dividers.outline.RoundOutlineProvider

class PortfolioShareColleaguesItemsAdapter(
    val listener: ColleaguesListListener
) : BaseNewListAdapter<TeachersListItem, BaseNewRecyclerViewHolder<TeachersListItem, ViewBinding>>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TeachersListItem>() {
            override fun areItemsTheSame(
                oldItem: TeachersListItem,
                newItem: TeachersListItem
            ): Boolean {
                // Rows are matched by id alone, so two items with null ids also count as the same
                // row.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: TeachersListItem,
                newItem: TeachersListItem
            ): Boolean {
                // Only first name, last name and checked state are compared, so a change to other
                // fields alone does not rebind a matched row.
                return oldItem.firstName == newItem.firstName &&
                    oldItem.lastName == newItem.lastName &&
                    oldItem.isChecked == newItem.isChecked
            }
        }
    }

    /**
     * The view type follows isOwner, not the position, so an owner item at any index gets the
     * owner layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isOwner) {
            ListItemType.OWNER.typeId
        } else {
            ListItemType.COLLEAGUE.typeId
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseNewRecyclerViewHolder<TeachersListItem, ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)

        // Both holder kinds are returned under the shared holder type through an unchecked cast,
        // so each view type must pair with the layout its holder's binding expects.
        return if (viewType == ListItemType.OWNER.typeId) {
            val view = inflater.inflate(R.layout.item_portfolio_settings_owner, parent, false)
            ShareSettingsOwnerItemViewHolder(view, listener)
        } else {
            val view = inflater.inflate(R.layout.item_colleagues_list_colleague, parent, false)
            TeachersListItemViewHolder(view, listener)
        } as BaseNewRecyclerViewHolder<TeachersListItem, ViewBinding>
    }

    override fun onBindViewHolder(
        holder: BaseNewRecyclerViewHolder<TeachersListItem, ViewBinding>,
        position: Int
    ) {
        // Corner rounding depends on the row's position in the list
        val roundOption = if (position == 0) {
            // With 4 items, positions 0 to 3 get ALL, TOP, NONE and BOTTOM. With 3 items they get
            // ALL, TOP and BOTTOM, and with 2 items both get ALL.
            RoundMode.ALL
        } else if (position == 1 && itemCount == 2) {
            RoundMode.ALL
        } else if (position == 1) {
            RoundMode.TOP
        } else if (position == itemCount - 1) {
            RoundMode.BOTTOM
        } else {
            RoundMode.NONE
        }

        // The mode must be on the tag before the holder binds, because the colleague holder casts
        // the tag to RoundMode.
        holder.viewBinding.root.tag = roundOption
        holder.onBindViewHolder(getItem(position))
    }

    inner class ShareSettingsOwnerItemViewHolder(
        val itemView: View,
        val listener: ColleaguesListListener
    ) : BaseNewRecyclerViewHolder<TeachersListItem, ItemPortfolioSettingsOwnerBinding>(itemView) {
        override val viewBinding: ItemPortfolioSettingsOwnerBinding
            by viewBinding(ItemPortfolioSettingsOwnerBinding::class.java)

        override fun onBindViewHolder(item: TeachersListItem) {
            viewBinding.cbCheck.text = item.fullName
        }
    }

    inner class TeachersListItemViewHolder(
        val itemView: View,
        val listener: ColleaguesListListener
    ) : BaseNewRecyclerViewHolder<TeachersListItem, ItemColleaguesListColleagueBinding>(itemView) {
        override val viewBinding: ItemColleaguesListColleagueBinding
            by viewBinding(ItemColleaguesListColleagueBinding::class.java)

        override fun onBindViewHolder(item: TeachersListItem) {
            viewBinding.apply {
                // The outline has a 10 dp corner radius shaped by the tag mode, and clipToOutline
                // below clips the row's content to it.
                root.outlineProvider =
                    RoundOutlineProvider(10.dpToPx(), root.tag as RoundMode)

                val roundMode = root.tag as RoundMode
                // The divider shows only for NONE and TOP rows, so BOTTOM and ALL rows have none.
                divider.visibleOrGone(
                    roundMode == RoundMode.NONE || roundMode == RoundMode.TOP
                )

                root.clipToOutline = true

                cbCheck.text = item.fullName

                // Bounds changes to cbCheck made after this call animate over 300 ms, so the call
                // comes before the checked state and text style are applied.
                TransitionManager.beginDelayedTransition(
                    itemView as ViewGroup,
                    TransitionSet()
                        .addTransition(ChangeBounds().addTarget(cbCheck))
                        .setDuration(300)
                )

                // The old listener is removed first, so setting the recycled checkbox's state
                // below does not report a change for this item.
                cbCheck.setOnCheckedChangeListener(null)
                cbCheck.isChecked = item.isChecked
                cbCheck.setTextStyle(cbCheck.isChecked)

                cbCheck.setOnCheckedChangeListener { _, isChecked ->
                    cbCheck.setTextStyle(isChecked)
                    // Toggles of items without an id are not reported, but the text style still
                    // changes.
                    item.id?.let { id ->
                        listener.onCheckChanged(id, isChecked)
                    }
                }
            }
        }
    }

    interface ColleaguesListListener {
        fun onCheckChanged(
            itemId: String,
            isSelected: Boolean
        )
    }

    /**
     * The typeId values are the view types that getItemViewType returns and onCreateViewHolder
     * compares.
     */
    enum class ListItemType(val typeId: Int) {
        OWNER(0),
        COLLEAGUE(1)
    }
}
