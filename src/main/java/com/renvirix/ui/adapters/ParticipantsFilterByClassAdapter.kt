/*
 * Shows one checkbox per class name and reports each change to a box as (class, checked) to
 * onItemClicked. Items count as the same when their ids match, and their contents are compared by
 * ==. Each holder gets its views from a viewBinding delegate over the inflated item_class_filter
 * layout. The checked state comes from the item at bind time, and the adapter never writes the new
 * state back, so the owner must submit an updated list to keep it after rows are recycled.
 */
package com.renvirix.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.ItemClassFilterBinding
import com.renvirix.domain.model.ConversationClassName
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class ParticipantsFilterByClassAdapter(
    private val onItemClicked: (ConversationClassName, Boolean) -> Unit
) : ListAdapter<ConversationClassName, ParticipantsFilterByClassAdapter.ConversationParticipantViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConversationClassName>() {
            override fun areItemsTheSame(
                oldItem: ConversationClassName,
                newItem: ConversationClassName
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ConversationClassName,
                newItem: ConversationClassName
            ): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ConversationParticipantViewHolder, position: Int) {
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConversationParticipantViewHolder =
        ConversationParticipantViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_class_filter, parent, false)
        )

    inner class ConversationParticipantViewHolder(itemView: View) :
        BaseNewRecyclerViewHolder<ConversationClassName, ItemClassFilterBinding>(itemView) {

        override val viewBinding: ItemClassFilterBinding by viewBinding(ItemClassFilterBinding::class.java)

        override fun onBindViewHolder(item: ConversationClassName) {
            with(viewBinding) {
                cbClass.text = item.name
                // The listener is cleared before isChecked is restored, so binding a recycled row
                // does not report a change for this item or for the item it showed before.
                cbClass.setOnCheckedChangeListener(null)
                cbClass.isChecked = item.isChecked
                // Tapping anywhere on the row toggles the box, which fires the listener below just
                // as a direct tap on the checkbox would.
                root.setOnClickListener { cbClass.toggle() }
                cbClass.setOnCheckedChangeListener { view, isChecked ->
                    onItemClicked(item, isChecked)
                }
            }
        }
    }
}
