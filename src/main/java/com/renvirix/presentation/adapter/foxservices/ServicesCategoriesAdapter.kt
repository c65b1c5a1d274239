/*
 * Shows service categories as tappable cards, each with a title and a picture taken from resource
 * ids on the item's `category`. The adapter inflates `item_service_category` for each row, and the
 * holder fills it in. A tap anywhere on the row passes the item to the constructor's `callback`.
 * The diff callback matches rows by `categoryId` and treats them as unchanged while `category` is
 * equal.
 */
package com.renvirix.presentation.adapter.foxservices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemServiceCategoryBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.presentation.model.foxservices.ServicesCategoryItem

class ServicesCategoriesAdapter(private val callback: (ServicesCategoryItem) -> Unit) :
    BaseNewListAdapter<ServicesCategoryItem, ServicesCategoriesAdapter.ServicesCategoriesViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServicesCategoriesViewHolder =
        ServicesCategoriesViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_service_category, parent, false)
        )

    override fun onBindViewHolder(holder: ServicesCategoriesViewHolder, position: Int) {
        // A null item from `getItem` is skipped, leaving the holder as it was.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    inner class ServicesCategoriesViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<ServicesCategoryItem, ItemServiceCategoryBinding>(itemView) {

        override val viewBinding: ItemServiceCategoryBinding by viewBinding(
            ItemServiceCategoryBinding::class.java
        )

        override fun onBindViewHolder(item: ServicesCategoryItem) {
            with(viewBinding) {
                // The card background is set to white on every bind, so no color from an earlier
                // use of a recycled card carries over.
                cvRoot.setCardBackgroundColor(context.color(R.color.colorBasicWhite))
                tvCategory.text = context.getString(item.category.titleId)
                ivCategoryPicture.setImageResource(item.category.imageId)

                // The listener sits on the whole row rather than on a button, and it is replaced
                // on each bind so it always reports the current item.
                itemView.setOnSingleClickListener { callback.invoke(item) }
            }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ServicesCategoryItem>() {
            override fun areItemsTheSame(
                oldItem: ServicesCategoryItem,
                newItem: ServicesCategoryItem
            ) = oldItem.categoryId == newItem.categoryId

            override fun areContentsTheSame(
                oldItem: ServicesCategoryItem,
                newItem: ServicesCategoryItem
            ) = oldItem.category == newItem.category
        }
    }
}
