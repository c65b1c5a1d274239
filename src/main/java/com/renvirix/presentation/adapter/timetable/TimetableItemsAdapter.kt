/*
 * Shows a timetable as one flat list with three kinds of rows: day headers, lesson details and
 * placeholders, each a TimetableItem subtype. getItemViewType maps each subtype to a view type
 * constant, onCreateViewHolder inflates the matching layout and holder for it, and
 * onBindViewHolder casts the item back to the subtype its holder expects. Only the lesson detail
 * holders receive the click listener.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.renvirix.R
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.model.timetable.TimetableItem

/**
 * Day headers, lessons and empty-day placeholders; the view types are the ones
 * TimetableItemsDecoration reads (0 header, 1 lesson).
 */
class TimetableItemsAdapter(
    val listener: OnItemClickListener
) : BaseListAdapter<TimetableItem, BaseTimetableViewHolder<*>>(DIFF_CALLBACK) {

    interface OnItemClickListener {
        fun onItemClicked(item: TimetableItem.Details)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTimetableViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the three constants throws UnsupportedOperationException;
        // getItemViewType below only returns these three.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.item_timetable_header, parent, false)
                HeaderTimetableViewHolder(view)
            }
            VIEW_TYPE_DETAILS -> {
                val view = inflater.inflate(R.layout.item_timetable_details, parent, false)
                // Only detail rows get the listener, so headers and placeholders cannot report
                // clicks.
                DetailsTimetableViewHolder(view, listener)
            }
            VIEW_TYPE_PLACEHOLDER -> {
                val view = inflater.inflate(R.layout.item_timetable_placeholder, parent, false)
                PlaceholderTimetableViewHolder(view)
            }
            else -> throw UnsupportedOperationException()
        }
    }

    override fun onBindViewHolder(holder: BaseTimetableViewHolder<*>, position: Int) {
        val item = getItem(position)
        // The casts depend on getItemViewType and onCreateViewHolder agreeing: a Header item
        // always gets a HeaderTimetableViewHolder, and so on. A holder of any other class falls
        // through and is left unbound.
        when (holder) {
            is HeaderTimetableViewHolder -> holder.onBindViewHolder(item as TimetableItem.Header)
            is DetailsTimetableViewHolder -> holder.onBindViewHolder(item as TimetableItem.Details)
            is PlaceholderTimetableViewHolder -> holder.onBindViewHolder(item as TimetableItem.Placeholder)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so these three branches must cover every TimetableItem
        // subtype; adding a subtype means adding a constant here and a branch in both methods
        // above.
        return when (getItem(position)) {
            is TimetableItem.Header -> VIEW_TYPE_HEADER
            is TimetableItem.Details -> VIEW_TYPE_DETAILS
            is TimetableItem.Placeholder -> VIEW_TYPE_PLACEHOLDER
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_DETAILS = 1
        const val VIEW_TYPE_PLACEHOLDER = 2

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimetableItem>() {
            // Rows are matched by id across all three kinds, so ids have to differ between
            // headers, lessons and placeholders for DiffUtil to tell them apart.
            override fun areItemsTheSame(oldItem: TimetableItem, newItem: TimetableItem) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TimetableItem, newItem: TimetableItem) =
                oldItem == newItem
        }
    }
}
