/*
 * Draws a child row of the inventory: selection highlight, class color bar, names, unread marker
 * and a circular class picture, dimmed when inactive. The view fields are lateinit and filled by
 * ButterKnife, so reading one before binding throws.
 */
package com.renvirix.presentation.adapter.inventories

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.presentation.model.inventory.InventoryItem

class PupilInventoryItemViewHolder(itemView: View, listener: InventoryItemsAdapter.OnItemClickListener) : BaseInventoryItemViewHolder<InventoryItem.Pupil>(itemView, listener) {

  @BindView(R.id.vg_root)
  lateinit var vgRoot: ViewGroup

  @BindView(R.id.view_color_bar)
  lateinit var vColorBar: View

  @BindView(R.id.iv_picture)
  lateinit var ivPicture: ImageView

  @BindView(R.id.tv_name)
  lateinit var name: TextView

  @BindView(R.id.tv_class)
  lateinit var className: TextView

  @BindView(R.id.iv_has_unread_messages)
  lateinit var ivHasUnreadMessages: ImageView

  override fun onBindViewHolder(item: InventoryItem.Pupil) {
    // Both branches set a color, so a recycled row never keeps another row's highlight.
    vgRoot.setBackgroundColor(if (item.isSelected) context.color(R.color.colorPrimaryLight30) else Color.WHITE)

    try {
      // A malformed or missing code makes parseColor throw, and the bar turns transparent.
      vColorBar.setBackgroundColor(Color.parseColor(item.colorCode))
    } catch (e: Exception) {
      vColorBar.setBackgroundColor(Color.TRANSPARENT)
    }

    name.text = item.name
    className.text = item.schoolClassName
    // INVISIBLE rather than GONE keeps the marker's space, so the layout stays put.
    ivHasUnreadMessages.visibility = if (item.hasUnreadMessages) View.VISIBLE else View.INVISIBLE

    Glide.with(context)
        .load(item.schoolClassPictureUrl)
        .placeholder(R.drawable.ic_logo_placeholder_circle)
        .error(R.drawable.ic_logo_placeholder_circle)
        .apply(RequestOptions().circleCrop())
        .into(ivPicture)

    // Only the picture and the name dim to half opacity; the class name and the color bar stay at
    // full opacity.
    val alpha = if (item.isActive) 1F else 0.5F
    ivPicture.alpha = alpha
    name.alpha = alpha

    vgRoot.setOnClickListener {
      // The constructor takes a non-null listener, so !! does not throw here, although the base
      // class allows null.
      listener!!.onItemClicked(item)
    }
  }
}
