/*
 * Shows a list of service items as cards with a title, a description, a picture and an action
 * button. Each row is bound one of two ways. Items in the APPS category take their text and
 * picture from resource ids in `appsCategory` and get a disabled "coming soon" button. All other
 * items use their own text, with defaults as fallbacks, and a remote image loaded through Glide. A
 * button press hands the bound item to the constructor's `callback`. The diff callback matches
 * rows by `serviceId`.
 */
package com.renvirix.presentation.adapter.foxservices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.renvirix.R
import com.renvirix.common.extension.drawable
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemFoxServiceBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.presentation.model.foxservices.FoxServiceItem
import com.renvirix.presentation.model.foxservices.ServicesCategory

class ServicesAdapter(private val callback: (FoxServiceItem) -> Unit) :
    BaseNewListAdapter<FoxServiceItem, ServicesAdapter.ServicesViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServicesViewHolder =
        ServicesViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fox_service, parent, false)
        )

    override fun onBindViewHolder(holder: ServicesViewHolder, position: Int) {
        // The item is fetched with a null-safe call, so a null item leaves the holder's previous
        // content on screen.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class ServicesViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<FoxServiceItem, ItemFoxServiceBinding>(itemView) {

        override val viewBinding: ItemFoxServiceBinding by viewBinding(
            ItemFoxServiceBinding::class.java
        )

        override fun onBindViewHolder(item: FoxServiceItem) {
            with(viewBinding) {
                // Only APPS items use the resource-based binding; every other category goes
                // through the text-and-URL path in `bindCategory`.
                if (item.categoryType == ServicesCategory.APPS) {
                    bindAppsCategory(item)
                } else {
                    bindCategory(item)
                }

                // The three button settings below all branch on the same APPS test. APPS items get
                // no icon, the coming-soon text and a disabled button; the rest get the arrow icon
                // and the partner text.
                if (item.categoryType != ServicesCategory.APPS) {
                    btnService.icon = context.drawable(R.drawable.ic_arrow_up_right)
                } else {
                    btnService.icon = null
                }

                btnService.text = context.getString(
                    if (item.categoryType == ServicesCategory.APPS) {
                        R.string.coming_soon_service
                    } else {
                        R.string.go_to_partner
                    }
                )
                btnService.isEnabled = item.categoryType != ServicesCategory.APPS

                // The listener is set again on each bind, so a recycled holder reports the item it
                // shows now rather than an earlier one.
                btnService.setOnSingleClickListener { callback.invoke(item) }
            }
        }

        private fun bindAppsCategory(item: FoxServiceItem) {
            with(viewBinding) {
                // When `appsCategory` is null, none of the views are touched, so they keep
                // whatever an earlier bind of this recycled holder set.
                item.appsCategory?.let {
                    tvTitle.text = context.getString(it.titleRes)
                    tvDescription.text = context.getString(it.descriptionRes)
                    // Clearing first cancels any Glide load still pending for this view from an
                    // earlier non-APPS bind, so it cannot land later and replace the local image.
                    Glide.with(context).clear(ivCategoryPicture)
                    ivCategoryPicture.setImageResource(it.imageRes)
                }
            }
        }

        private fun bindCategory(item: FoxServiceItem) {
            with(viewBinding) {
                // An empty string counts as missing. For example, a title of "" shows
                // `defaultTitle`, while " " is shown as it is.
                tvTitle.text = item.title.ifEmpty { item.defaultTitle }
                tvDescription.text = item.description.ifEmpty { item.defaultDescription }

                // With no URL, any pending load is cleared and the no-image drawable is set
                // directly. With a URL, that same drawable is shown as the placeholder until the
                // load finishes.
                item.image.let { imageUrl ->
                    if (imageUrl == null) {
                        Glide.with(context).clear(ivCategoryPicture)
                        ivCategoryPicture.setImageResource(R.drawable.ic_services_no_image)
                    } else {
                        Glide.with(context)
                            .load(imageUrl)
                            .placeholder(R.drawable.ic_services_no_image)
                            .into(ivCategoryPicture)
                    }
                }
            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FoxServiceItem>() {
            // Rows count as the same entry when their `serviceId` values match.
            override fun areItemsTheSame(oldItem: FoxServiceItem, newItem: FoxServiceItem) =
                oldItem.serviceId == newItem.serviceId

            // Only title and description are compared, so a change to the image or the category
            // alone does not trigger a rebind of that row.
            override fun areContentsTheSame(oldItem: FoxServiceItem, newItem: FoxServiceItem) =
                oldItem.title == newItem.title && oldItem.description == newItem.description
        }
    }
}
