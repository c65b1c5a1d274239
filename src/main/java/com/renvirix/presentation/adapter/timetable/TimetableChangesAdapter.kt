/*
 * Feeds a RecyclerView with timetable absence entries of three kinds: week headers, dated details
 * and info rows. getItemViewType maps each entry's subtype to a view-type constant.
 * onCreateViewHolder inflates the matching layout and holder for that constant. onBindViewHolder
 * then casts the entry back to the subtype that its holder expects. These three methods must stay
 * in step when a kind is added. The diff callback decides how the list updates when a new list is
 * submitted.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.renvirix.R
import com.renvirix.data.model.timetable.TimetableAbsenceDate
import com.renvirix.presentation.base.adapter.BaseListAdapter

class TimetableChangesAdapter : BaseListAdapter<TimetableAbsenceDate, BaseTimetableChangesViewHolder<*>>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseTimetableChangesViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // A view type outside the three constants throws, so every type returned by
        // getItemViewType needs a branch here.
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.item_timetable_changes_header, parent, false)
                TimetableChangesHeaderViewHolder(view)
            }
            VIEW_TYPE_DETAILS -> {
                val view = inflater.inflate(R.layout.item_timetable_changes, parent, false)
                TimetableChangesDetailsViewHolder(view)
            }
            VIEW_TYPE_INFO -> {
                val view = inflater.inflate(R.layout.item_timetable_changes_info, parent, false)
                TimetableChangesInfoViewHolder(view)
            }
            else -> throw UnsupportedOperationException()
        }
    }

    /**
     * The casts are correct only because each holder was created for the view type of that same
     * position. A mismatched mapping would fail with a ClassCastException.
     */
    override fun onBindViewHolder(holder: BaseTimetableChangesViewHolder<*>, position: Int) {
        getItem(position)?.let { item ->
            when (holder) {
                is TimetableChangesHeaderViewHolder -> holder.onBindViewHolder(item as TimetableAbsenceDate.Header)
                is TimetableChangesDetailsViewHolder -> holder.onBindViewHolder(item as TimetableAbsenceDate.Details)
                is TimetableChangesInfoViewHolder -> holder.onBindViewHolder(item as TimetableAbsenceDate.Info)
            }
        }
    }

    /**
     * Each subtype of TimetableAbsenceDate gets its own constant, which decides the layout
     * inflated in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TimetableAbsenceDate.Header -> VIEW_TYPE_HEADER
            is TimetableAbsenceDate.Details -> VIEW_TYPE_DETAILS
            is TimetableAbsenceDate.Info -> VIEW_TYPE_INFO
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_DETAILS = 1
        const val VIEW_TYPE_INFO = 2

        /**
         * Entries with equal ids count as the same entry and are updated in place. A full equality
         * check then decides whether that entry's row is rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimetableAbsenceDate>() {
            override fun areItemsTheSame(oldItem: TimetableAbsenceDate, newItem: TimetableAbsenceDate): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TimetableAbsenceDate, newItem: TimetableAbsenceDate): Boolean {
                return oldItem == newItem
            }
        }
    }
}
