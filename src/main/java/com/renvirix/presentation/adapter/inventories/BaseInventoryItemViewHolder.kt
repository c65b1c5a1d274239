package com.renvirix.presentation.adapter.inventories

import android.view.View
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.inventory.InventoryItem

/**
 * Row of the inventory list; taps go to the adapter's listener.
 */
abstract class BaseInventoryItemViewHolder<T : InventoryItem>(
    itemView: View,
    protected val listener: InventoryItemsAdapter.OnItemClickListener?
) : BaseRecyclerViewHolder<T>(itemView)
