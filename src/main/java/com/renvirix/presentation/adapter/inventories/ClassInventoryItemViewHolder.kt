/*
 * Fills one class row of an inventory list. The background reflects selection, a side bar takes
 * the class color, and the title depends on the holder and team flags. Glide loads the class
 * picture cropped to a circle, and inactive classes are dimmed. The unread marker appears only
 * when the school has not switched off its messages module. Taps on the row and on the archive
 * icon go to the listener held by the base class.
 */
package com.renvirix.presentation.adapter.inventories

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import butterknife.BindView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.presentation.model.inventory.InventoryItem

class ClassInventoryItemViewHolder(itemView: View, listener: InventoryItemsAdapter.OnItemClickListener) : BaseInventoryItemViewHolder<InventoryItem.Class>(itemView, listener) {

  @BindView(R.id.vg_root)
  lateinit var vgRoot: ViewGroup

  @BindView(R.id.view_color_bar)
  lateinit var vColorBar: View

  @BindView(R.id.tv_name)
  lateinit var tvName: AppCompatTextView

  @BindView(R.id.iv_picture)
  lateinit var ivPicture: ImageView

  @BindView(R.id.iv_has_unread_messages)
  lateinit var ivHasUnreadMessages: ImageView

  @BindView(R.id.iv_archive)
  lateinit var ivArchive: ImageView

  override fun onBindViewHolder(item: InventoryItem.Class) {
    if (item.isSelected) {
      vgRoot.setBackgroundColor(context.color(R.color.colorPrimaryLight30))
    } else {
      vgRoot.setBackgroundColor(Color.WHITE)
    }

    // Any failure of parseColor, a null or unparsable code included, leaves the bar transparent
    // instead of breaking the bind.
    try {
      vColorBar.setBackgroundColor(Color.parseColor(item.colorCode))
    } catch (e: Exception) {
      vColorBar.setBackgroundColor(Color.TRANSPARENT)
    }

    // The holder flag is checked before the team flag, so an item with both shows the holder text.
    tvName.text = if (item.isHolderClass) {
      context.getString(R.string.holder_communication)
    } else if (item.isTeamClass) {
      context.getString(R.string.team)
    } else {
      item.name
    }

    // This keeps the messages-module entries marked inactive. A null active value does not match
    // false. The trailing !! throws if the list itself is null.
    val prohibitedMessagesModule = item.listSchoolProhibitedProperties?.filter {
      it.moduleKey == SchoolPropertiesType.MESSAGES.moduleKey && it.active == false
    }!!

    // INVISIBLE keeps the marker's space, so rows stay aligned whether or not it shows.
    ivHasUnreadMessages.visibility = if (prohibitedMessagesModule.isEmpty() && item.hasUnreadMessages) View.VISIBLE else View.INVISIBLE

    ivArchive.visibility = if (item.migrationPending) View.VISIBLE else View.GONE

    val placeholderResourceId = if (item.isTeamClass || item.isHolderClass) {
      R.drawable.ic_team_placeholder_circle
    } else {
      R.drawable.ic_logo_placeholder_circle
    }

    // The placeholder is shown while the picture loads and stays if loading fails.
    Glide.with(context)
        .load(item.schoolClassPictureUrl)
        .placeholder(placeholderResourceId)
        .error(placeholderResourceId)
        .apply(RequestOptions().circleCrop())
        .into(ivPicture)

    // Only the picture and name are dimmed. The color bar and icons keep full opacity.
    val alpha = if (item.isActive) 1F else 0.5F

    ivPicture.alpha = alpha
    tvName.alpha = alpha

    vgRoot.setOnClickListener {
      listener!!.onItemClicked(item)
    }

    ivArchive.setOnSingleClickListener {
      listener!!.onArchiveIconClicked()
    }
  }

}
