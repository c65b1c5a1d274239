/*
 * Shows the pupils of a checklist as rows, each with a checkbox, the pupil name and an optional
 * comment, and reports ticks and comment taps to a listener by item id. The diff callback matches
 * rows by id, so only changed rows rebind. The read-only flag applies to every row and therefore
 * rebinds all of them. Each bind animates the comment appearing or disappearing, styles the name
 * from the selection state, and disables interaction when the list is read-only.
 */
package com.renvirix.presentation.adapter.checklist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.color
import com.renvirix.common.extension.setTextStyle
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.databinding.ItemPupilsChecklistsPupilBinding
import com.renvirix.presentation.base.adapter.BaseNewListAdapter
import com.renvirix.presentation.base.adapter.BaseNewRecyclerViewHolder

class PupilsChecklistItemsAdapter(val listener: PupilsCheckListListener) :
    BaseNewListAdapter<PupilsListItems, PupilsChecklistItemsAdapter.PupilsCheckListViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PupilsListItems>() {
            override fun areItemsTheSame(oldItem: PupilsListItems, newItem: PupilsListItems): Boolean =
                oldItem.id == newItem.id


            // Only these three fields decide whether a row rebinds; other changes to an item with
            // the same id leave the row as it was drawn.
            override fun areContentsTheSame(oldItem: PupilsListItems, newItem: PupilsListItems): Boolean =
                oldItem.pupilFullName == newItem.pupilFullName &&
                        oldItem.comment == newItem.comment &&
                        oldItem.isSelected == newItem.isSelected
        }
    }

    private var isReadOnly: Boolean = false

    interface PupilsCheckListListener {
        fun onCheckChanged(itemId: String, isSelected: Boolean)
        fun onCommentClicked(itemId: String, oldText: String)
    }

    /**
     * Read-only state affects every row, so the adapter rebinds everything instead of diffing.
     */
    fun setReadOnlyStatus(value: Boolean) {
        isReadOnly = value
        notifyDataSetChanged()
    }

    /**
     * Inflated without attaching to the parent, because RecyclerView attaches rows itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PupilsCheckListViewHolder =
        PupilsCheckListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_pupils_checklists_pupil, parent, false),
            listener
        )

    override fun onBindViewHolder(holder: PupilsCheckListViewHolder, position: Int) {
        holder.onBindViewHolder(getItem(position))
    }

    /**
     * Inner, so each bind reads the adapter's current isReadOnly.
     */
    inner class PupilsCheckListViewHolder(val itemView: View, val listener: PupilsCheckListListener) :
        BaseNewRecyclerViewHolder<PupilsListItems, ItemPupilsChecklistsPupilBinding>(itemView) {

        override val viewBinding: ItemPupilsChecklistsPupilBinding by viewBinding(ItemPupilsChecklistsPupilBinding::class.java)

        override fun onBindViewHolder(item: PupilsListItems) {
            with(viewBinding) {
                tvPupilName.text = item.pupilFullName
                // Started before the visibility and text changes so that the comment fading in or
                // out and the name shifting are animated over 300 ms.
                TransitionManager.beginDelayedTransition(
                    itemView as ViewGroup,
                    TransitionSet()
                        .addTransition(ChangeBounds().addTarget(tvPupilName).addTarget(tvComment))
                        .addTransition(Fade().addTarget(btnComment).addTarget(tvComment))
                        .setDuration(300)
                )
                // The comment button is shown only while there is no comment text yet
                btnComment.visibility = item.comment.isNullOrEmpty().let { if (it) View.VISIBLE else View.GONE }
                // Empty and null comments are treated alike: a comment of "" shows the button and
                // hides the text, just as null does.
                tvComment.visibility = item.comment.isNullOrEmpty().let { if (it) View.GONE else View.VISIBLE }
                tvComment.text = item.comment.let { if (it.isNullOrEmpty()) "" else item.comment }
                tvPupilName.setTextStyle(item.isSelected)
                cbCheck.isChecked = item.isSelected

                // The tick is flipped and restyled in place and only reported by id; the bound
                // item keeps its old isSelected until a new list is submitted.
                clCheckRoot.setOnClickListener {
                    cbCheck.isChecked = !cbCheck.isChecked
                    tvPupilName.setTextStyle(cbCheck.isChecked)
                    // Uses the same colour rule as the end of the bind, repeated here so the
                    // colour follows the new tick at once.
                    tvPupilName.setTextColor(
                        if (cbCheck.isChecked && cbCheck.isEnabled)
                            context.color(R.color.colorDarkPurple)
                        else
                            context.color(R.color.colorBasicDarkBluishGrey)
                    )
                    listener.onCheckChanged(item.id, cbCheck.isChecked)
                }

                tvComment.apply {
                    setOnClickListener {
                        // Passes "" instead of null, so the listener always receives text to edit.
                        listener.onCommentClicked(
                            item.id,
                            item.comment.let { if (it.isNullOrEmpty()) "" else item.comment }
                        )
                    }
                }

                btnComment.setOnClickListener {
                    listener.onCommentClicked(
                        item.id,
                        item.comment.let { if (it.isNullOrEmpty()) "" else item.comment }
                    )
                }

                // Set before the colour below, which depends on the enabled state: a checked
                // read-only row stays grey, and the name turns purple only when the row is checked
                // and editable.
                cbCheck.isEnabled = !isReadOnly
                tvPupilName.setTextColor(
                    if (cbCheck.isChecked && cbCheck.isEnabled)
                        context.color(R.color.colorDarkPurple)
                    else
                        context.color(R.color.colorBasicDarkBluishGrey)
                )
                // Applied after the click listeners are attached, because setting a click listener
                // makes a view clickable again.
                clCheckRoot.isClickable = !isReadOnly
                clCheckRoot.isFocusable = !isReadOnly
                tvComment.isClickable = !isReadOnly
                tvComment.isFocusable = !isReadOnly
                btnComment.isClickable = !isReadOnly
                btnComment.isFocusable = !isReadOnly
            }
        }
    }
}
