/*
 * Lists two kinds of timetable choice, specific timetables and timetable types, in one
 * RecyclerView, each kind with its own layout and holder. getItemViewType maps each item class to
 * a view-type constant, and onCreateViewHolder inflates the matching layout. onBindViewHolder then
 * binds the item after casting it to the holder's subtype. One click callback is shared by both
 * kinds of holder.
 */
package com.renvirix.presentation.adapter.timetable

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.renvirix.R
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem

class ChooseTimetableAdapter(
    val listener: (item: ChooseTimetablesItem) -> Unit
) : BaseListAdapter<ChooseTimetablesItem, BaseChooseTimetableViewHolder<*>>(DIFF_CALLBACK) {

    companion object {
        const val VIEW_TYPE_CHOOSE_TIMETABLE = 0
        const val VIEW_TYPE_CHOOSE_TYPE = 1
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChooseTimetablesItem>() {
            override fun areItemsTheSame(
                oldItem: ChooseTimetablesItem,
                newItem: ChooseTimetablesItem
            ) = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ChooseTimetablesItem,
                newItem: ChooseTimetablesItem
            ) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BaseChooseTimetableViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)
        // Only the two constants returned by getItemViewType arrive here; any other value throws.
        return when (viewType) {
            VIEW_TYPE_CHOOSE_TIMETABLE -> {
                val view = inflater.inflate(R.layout.item_choose_timetable, parent, false)
                ChooseTimetableViewHolder(view, listener)
            }

            VIEW_TYPE_CHOOSE_TYPE -> {
                val view = inflater.inflate(R.layout.item_choose_type_of_timetable, parent, false)
                ChooseTimetableTypeViewHolder(view, listener)
            }

            else -> throw UnsupportedOperationException()
        }
    }

    override fun onBindViewHolder(holder: BaseChooseTimetableViewHolder<*>, position: Int) {
        val item = getItem(position)
        // The casts match because this holder was created for the view type that getItemViewType
        // derived from this same item's class.
        when (holder) {
            is ChooseTimetableViewHolder -> holder.onBindViewHolder(item as ChooseTimetablesItem.Item)
            is ChooseTimetableTypeViewHolder -> holder.onBindViewHolder(item as ChooseTimetablesItem.Type)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when is used as an expression and has no else branch, so it must be exhaustive:
        // Item and Type together cover every ChooseTimetablesItem.
        return when (getItem(position)) {
            is ChooseTimetablesItem.Item -> VIEW_TYPE_CHOOSE_TIMETABLE
            is ChooseTimetablesItem.Type -> VIEW_TYPE_CHOOSE_TYPE
        }
    }
}
