/*
 * Binds an empty-state row, whose only data is the color of its bar.
 */
package com.renvirix.presentation.adapter.inventories

import android.graphics.Color
import android.view.View
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.model.inventory.InventoryItem

class EmptyStateInventoryItemViewHolder(itemView: View, listener: InventoryItemsAdapter.OnItemClickListener) : BaseInventoryItemViewHolder<InventoryItem.EmptyState>(itemView, listener) {

  @BindView(R.id.view_color_bar)
  lateinit var vColorBar: View

  override fun onBindViewHolder(item: InventoryItem.EmptyState) {
    // Any colorCode that Color.parseColor rejects, null included, gives a transparent bar instead
    // of failing the bind.
    try {
      vColorBar.setBackgroundColor(Color.parseColor(item.colorCode))
    } catch (e: Exception) {
      vColorBar.setBackgroundColor(Color.TRANSPARENT)
    }
  }
}
