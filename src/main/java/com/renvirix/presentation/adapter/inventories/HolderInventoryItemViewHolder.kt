/*
 * Fills the school header row of the inventory list: colored bar, school name and a news button. A
 * tap on the button hands the item and its isFoxAdmin flag to the listener. With unread news the
 * button shows a red circle icon.
 */
package com.renvirix.presentation.adapter.inventories

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.model.inventory.InventoryItem
import com.google.android.material.button.MaterialButton

class HolderInventoryItemViewHolder(itemView: View, listener: InventoryItemsAdapter.OnItemClickListener) : BaseInventoryItemViewHolder<InventoryItem.Holder>(itemView, listener) {

  @BindView(R.id.view_color_bar_holder)
  lateinit var vColorBar: View

  @BindView(R.id.tv_school_name_holder)
  lateinit var tvSchoolName: TextView

  @BindView(R.id.btn_news_holder)
  lateinit var btnNews: MaterialButton

  @BindView(R.id.tv_plan_holder)
  lateinit var tvPlan: TextView

  override fun onBindViewHolder(item: InventoryItem.Holder) {
    try {
      vColorBar.setBackgroundColor(Color.parseColor(item.colorCode))
    } catch (e: Exception) {
      vColorBar.setBackgroundColor(Color.TRANSPARENT)
    }

    tvSchoolName.text = item.name

    btnNews.setOnSingleClickListener {
      listener!!.onHolderInfoClicked(item, item.isFoxAdmin)
    }

    // Both branches assign the icon, so a recycled row never keeps a stale red dot.
    btnNews.icon = if (item.hasUnreadNews) {
      ResourcesCompat.getDrawable(btnNews.resources, R.drawable.background_red_circle, null)
    } else {
      null
    }

    val padding = btnNews.resources.getDimension(R.dimen.std_half_padding).toInt()

    // The start padding widens only when the icon is present, so the text clears it. Top, end and
    // bottom stay at std_half_padding, and resetting all four on each bind undoes the other state
    // from a recycled row.
    btnNews.setPadding(
        if (item.hasUnreadNews) btnNews.resources.getDimension(R.dimen.btn_with_icon_padding_start).toInt() else 0,
        padding,
        padding,
        padding
    )
  }

}
