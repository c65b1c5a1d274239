/*
 * Shows message search filters as checkable rows and reports taps to the listener passed to the
 * constructor. Each bind sets the row's title from a string resource and its check mark from
 * item.isChecked. The adapter does not toggle the mark itself, so a change appears only after a
 * list with the updated item is submitted. Diffing matches rows by id and rebinds them when the
 * items differ.
 */
package com.renvirix.presentation.adapter.messages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.messages.MessagesSearchFilterItem

class FilterMessagesAdapter(private val listener: (MessagesSearchFilterItem) -> Unit) :
    BaseListAdapter<MessagesSearchFilterItem, FilterMessagesAdapter.FilterViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_filter, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

    inner class FilterViewHolder(itemView: View) :
        BaseRecyclerViewHolder<MessagesSearchFilterItem>(itemView) {

        @BindView(R.id.tv_text)
        lateinit var tvText: AppCompatCheckedTextView

        override fun onBindViewHolder(item: MessagesSearchFilterItem) {
            // item.title is a string resource id resolved through the holder's context.
            tvText.text = context.getString(item.title)
            tvText.isChecked = item.isChecked
            // The listener is attached again on every bind, so a recycled row reports the item it
            // now shows, not an earlier one.
            tvText.setOnSingleClickListener {
                listener.invoke(item)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<MessagesSearchFilterItem> =
            object : DiffUtil.ItemCallback<MessagesSearchFilterItem>() {
                override fun areItemsTheSame(
                    oldItemSearch: MessagesSearchFilterItem,
                    newItemSearch: MessagesSearchFilterItem
                ): Boolean {
                    // Identity is the filter id, so toggling keeps the row in place.
                    return oldItemSearch.id == newItemSearch.id
                }

                override fun areContentsTheSame(
                    oldItemSearch: MessagesSearchFilterItem,
                    newItemSearch: MessagesSearchFilterItem
                ): Boolean {
                    // Equality includes isChecked, so a list differing only in a check state still
                    // rebinds that row and updates its mark.
                    return oldItemSearch == newItemSearch
                }
            }
    }
}
