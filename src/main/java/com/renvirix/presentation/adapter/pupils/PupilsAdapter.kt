/*
 * Shows one row per PupilListItem and reports row taps to the callback passed in at construction.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder hands the item at that position
 * to the holder. The holder fills in the name and parent count and installs the click listener.
 * The diff callback matches rows by pupil id and rebinds a row when its item is no longer equal.
 */
package com.renvirix.presentation.adapter.pupils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil

import butterknife.BindView

import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder
import com.renvirix.presentation.model.pupils.PupilListItem

class PupilsAdapter(
    private val callback: (PupilListItem) -> Unit
) : BaseListAdapter<PupilListItem, PupilsAdapter.PupilViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PupilViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_pupil, parent, false)
        return PupilViewHolder(view)
    }

    override fun onBindViewHolder(holder: PupilViewHolder, position: Int) {
        // If getItem returns null, nothing runs, so the row keeps whatever it showed before.
        getItem(position)?.let { holder.onBindViewHolder(it) }
    }

    /**
     * The class is inner so the click listener can reach the adapter's callback.
     */
    inner class PupilViewHolder(itemView: View) :
        BaseRecyclerViewHolder<PupilListItem>(itemView) {

        @BindView(R.id.tv_name)
        lateinit var tvName: TextView

        @BindView(R.id.tv_parents_count)
        lateinit var tvParentsCount: TextView

        override fun onBindViewHolder(item: PupilListItem) {
            // For example, firstName "Anna" and lastName "Lee" give "Anna Lee".
            tvName.text = String.format("%s %s", item.pupil.firstName, item.pupil.lastName)
            // The count is hidden for parent views, but its text is still set below.
            tvParentsCount.visibility = if (item.isParentView) View.GONE else View.VISIBLE
            // A null list of parent ids shows "0", and a list of two ids shows "2".
            tvParentsCount.text = "${item.pupil.pupilParentsUserIds.orEmpty().size}"
            // The listener is replaced on every bind, so a recycled row reports the item it now
            // shows.
            itemView.setOnSingleClickListener { callback.invoke(item) }
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PupilListItem>() {

            override fun areItemsTheSame(oldItem: PupilListItem, newItem: PupilListItem): Boolean {
                // Rows match on pupil id only, so a renamed pupil counts as the same row and goes
                // on to the contents check.
                return oldItem.pupil.id == newItem.pupil.id
            }

            override fun areContentsTheSame(
                oldItem: PupilListItem,
                newItem: PupilListItem
            ): Boolean {
                // This relies on PupilListItem's equals, and a false result rebinds the row.
                return oldItem == newItem
            }
        }
    }
}
