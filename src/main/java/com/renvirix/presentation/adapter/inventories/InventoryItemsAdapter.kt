/*
 * Maps each InventoryItem subtype to its own view type, inflates the matching layout and holder
 * for it, and casts the holder back when binding. getItemViewType and onBindViewHolder switch on
 * the same subtypes, so the holder a position gets always fits the cast. Every holder shares the
 * one listener.
 */
package com.renvirix.presentation.adapter.inventories

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.renvirix.R
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.model.inventory.InventoryItem

/**
 * The schools, holders, classes and children of the user, one row type each.
 */
class InventoryItemsAdapter(
    private val listener: OnItemClickListener
) : BaseListAdapter<InventoryItem, BaseInventoryItemViewHolder<*>>(DIFF_CALLBACK) {

    /**
     * Implemented by the screen. Each holder calls the methods for its own controls; school rows,
     * for example, call the last three.
     */
    interface OnItemClickListener {
        fun onItemClicked(item: InventoryItem)
        fun onArchiveIconClicked()
        fun onHolderInfoClicked(item: InventoryItem, isFoxAdmin: Boolean)
        fun onSchoolInfoClicked(item: InventoryItem.School)
        fun onTimetableClicked(item: InventoryItem.School)
        fun onConsultationDayClicked(item: InventoryItem.School)
    }

    /**
     * viewType comes from getItemViewType, and any value other than the five constants throws
     * UnsupportedOperationException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseInventoryItemViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_SCHOOL -> SchoolInventoryItemViewHolder(inflater.inflate(R.layout.item_inventory_school, parent, false), listener)
            VIEW_TYPE_HOLDER -> HolderInventoryItemViewHolder(inflater.inflate(R.layout.item_inventory_holder, parent, false), listener)
            VIEW_TYPE_CLASS -> ClassInventoryItemViewHolder(inflater.inflate(R.layout.item_inventory, parent, false), listener)
            VIEW_TYPE_PUPIL -> PupilInventoryItemViewHolder(inflater.inflate(R.layout.item_inventory_pupil, parent, false), listener)
            VIEW_TYPE_EMPTY_STATE -> EmptyStateInventoryItemViewHolder(inflater.inflate(R.layout.item_inventory_placeholder, parent, false), listener)
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * The cast holds only while this when and getItemViewType pair each subtype with the same
     * holder; changing one of them alone ends in ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseInventoryItemViewHolder<*>, position: Int) {
        when (val item = getItem(position)) {
            is InventoryItem.School -> (holder as SchoolInventoryItemViewHolder).onBindViewHolder(item)
            is InventoryItem.Holder -> (holder as HolderInventoryItemViewHolder).onBindViewHolder(item)
            is InventoryItem.Class -> (holder as ClassInventoryItemViewHolder).onBindViewHolder(item)
            is InventoryItem.Pupil -> (holder as PupilInventoryItemViewHolder).onBindViewHolder(item)
            is InventoryItem.EmptyState -> (holder as EmptyStateInventoryItemViewHolder).onBindViewHolder(item)
        }
    }

    /**
     * As an expression with no else, this when must cover every InventoryItem subtype. A new
     * subtype needs a constant, a branch here and branches in both other methods.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is InventoryItem.School -> VIEW_TYPE_SCHOOL
        is InventoryItem.Holder -> VIEW_TYPE_HOLDER
        is InventoryItem.Class -> VIEW_TYPE_CLASS
        is InventoryItem.Pupil -> VIEW_TYPE_PUPIL
        is InventoryItem.EmptyState -> VIEW_TYPE_EMPTY_STATE
    }

    companion object {
        /**
         * The values only need to differ, since they link getItemViewType to onCreateViewHolder.
         */
        private const val VIEW_TYPE_SCHOOL = 0
        private const val VIEW_TYPE_HOLDER = 1
        private const val VIEW_TYPE_CLASS = 2
        private const val VIEW_TYPE_PUPIL = 3
        private const val VIEW_TYPE_EMPTY_STATE = 4

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InventoryItem>() {
            // Identity is the id alone, whatever the subtype.
            override fun areItemsTheSame(oldItem: InventoryItem, newItem: InventoryItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: InventoryItem, newItem: InventoryItem) = oldItem == newItem
        }
    }
}
