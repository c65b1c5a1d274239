/*
 * Shows selectable participants as checkbox rows and reports each row tap to the callback it was
 * given. Rows are diffed by the person's id. A tap toggles the checkbox view in place and passes
 * the bound item to the callback.
 */
package com.renvirix.presentation.adapter.pupils

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.ItemChecklistRecepientsBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder
import com.renvirix.presentation.model.participants.SelectableParticipant

class ChoosePupilsAdapter(private val callback: (item: SelectableParticipant) -> Unit) :
    BaseNewListAdapter<SelectableParticipant, ChoosePupilsAdapter.PupilsCheckListViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableParticipant>() {
            override fun areItemsTheSame(
                oldItem: SelectableParticipant,
                newItem: SelectableParticipant
            ): Boolean {
                // Rows match by person id, so a new object for the same person updates its row
                // instead of replacing it.
                return oldItem.person.id == newItem.person.id
            }

            override fun areContentsTheSame(
                oldItem: SelectableParticipant,
                newItem: SelectableParticipant
            ): Boolean {
                // Whole-object equality is used, so a change to any compared field, including
                // checked, rebinds the row.
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PupilsCheckListViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.item_checklist_recepients, parent, false)
            .run { PupilsCheckListViewHolder(this) }

    override fun onBindViewHolder(holder: PupilsCheckListViewHolder, position: Int) {
        // The safe call means a null item leaves the holder as it was last bound.
        getItem(position)?.let(holder::onBindViewHolder)
    }

    inner class PupilsCheckListViewHolder(
        itemView: View
    ) : BaseNewRecyclerViewHolder<SelectableParticipant, ItemChecklistRecepientsBinding>(itemView) {

        override val viewBinding: ItemChecklistRecepientsBinding
            by viewBinding(ItemChecklistRecepientsBinding::class.java)

        override fun onBindViewHolder(item: SelectableParticipant) {
            viewBinding.apply {
                cbCheck.text = item.person.fullName
                cbCheck.isChecked = item.checked
                // The click is set on the whole row. It flips only the checkbox view and passes
                // the item as it was bound, whose checked field this code does not change.
                itemView.setOnSingleClickListener {
                    cbCheck.isChecked = !cbCheck.isChecked
                    callback(item)
                }
                // The typeface follows the checked state at bind time, so after a tap it changes
                // only when the row is bound again.
                cbCheck.setTypeface(null, if (cbCheck.isChecked) Typeface.BOLD else Typeface.NORMAL)
            }
        }
    }
}
