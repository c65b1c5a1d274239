/*
 * Shows countries as a list of checkable rows and reports taps to a function supplied by the
 * caller. The adapter inflates each row. The holder sets the check mark from the item's selection
 * flag and the text from the country's native name, and a click passes that row's item to the
 * callback. Diffing matches rows by country id and redraws a row when the old and new items are
 * not equal.
 */
package com.renvirix.presentation.adapter.countries

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.DiffUtil

import butterknife.BindView

import com.renvirix.R
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.countries.CountryListItem

class CountriesListAdapter(private val callback: (item: CountryListItem) -> Unit) :
    BaseListAdapter<CountryListItem, CountriesListAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_filter, viewGroup, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.onBindViewHolder(getItem(position))

    inner class ViewHolder(itemView: View) : BaseRecyclerViewHolder<CountryListItem>(itemView) {
        @BindView(R.id.filter_title)
        lateinit var tvTitle: AppCompatCheckedTextView

        override fun onBindViewHolder(item: CountryListItem) {
            tvTitle.isChecked = item.isSelected
            tvTitle.text = item.country.nativeName

            // The listener is replaced on each bind, so a recycled row reports the item it shows
            // now and not one it showed earlier.
            itemView.setOnClickListener {
                callback.invoke(item)
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CountryListItem>() {
            // While a country id is still present, its row is updated in place rather than removed
            // and reinserted.
            override fun areItemsTheSame(
                oldItem: CountryListItem,
                newItem: CountryListItem
            ) = oldItem.country.id == newItem.country.id

            override fun areContentsTheSame(
                oldItem: CountryListItem,
                newItem: CountryListItem
            ) = oldItem == newItem
        }
    }
}
