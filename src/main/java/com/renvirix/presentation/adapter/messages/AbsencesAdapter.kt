/*
 * Shows absence messages in a RecyclerView, one row per Messages item. The adapter inflates
 * item_absence_message rows and passes each position's item to its holder. The holder fills in the
 * pupil, reason, reporter and the start and end texts. A start or end on the current day appears
 * as the localized word for today, with a time unless the absence is all-day. Other days appear as
 * a date, or as a date and time. List updates are diffed by id for identity and by full equality
 * for contents.
 */
package com.renvirix.presentation.adapter.messages

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.toDDMMYYYY_COMMA_HHMM
import com.renvirix.common.extension.toHHmm
import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.AbsenceReason
import com.renvirix.presentation.base.adapter.BaseListAdapter
import com.renvirix.presentation.base.adapter.BaseRecyclerViewHolder

class AbsencesAdapter : BaseListAdapter<Messages, AbsencesAdapter.AbsenceViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsenceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_absence_message, parent, false)
        return AbsenceViewHolder(view)
    }

    override fun onBindViewHolder(holder: AbsenceViewHolder, position: Int) {
        // A null item leaves the row unbound, so a recycled view keeps its previous texts.
        getItem(position)?.let {
            holder.onBindViewHolder(it)
        }
    }

    inner class AbsenceViewHolder(itemView: View) :
        BaseRecyclerViewHolder<Messages>(itemView) {
        @BindView(R.id.tv_author)
        lateinit var tvAuthor: TextView

        @BindView(R.id.tv_from)
        lateinit var tvFrom: TextView

        @BindView(R.id.tv_until)
        lateinit var tvUntil: TextView

        @BindView(R.id.tv_all_day)
        lateinit var tvAllDay: TextView

        @BindView(R.id.tv_reported_by)
        lateinit var tvReportedBy: TextView

        @BindView(R.id.tv_reason)
        lateinit var tvReason: TextView

        override fun onBindViewHolder(item: Messages) {
            // Absences always carry their period and creation time.
            val startDate = item.startDate!!
            val endDate = item.endDate!!
            tvAuthor.text = item.pupilName
            // GONE rather than INVISIBLE, so the label takes no space; it is reset on every bind
            // because holders are recycled.
            tvAllDay.visibility = if (item.isAllDayEvent) View.VISIBLE else View.GONE
            // AbsenceReason.get maps the raw content value to a reason, and that reason's title
            // string resource is shown.
            tvReason.text = context.getString(AbsenceReason.get(item.content).titleResId)
            // Sender name, a space, then the creation date and time from toDDMMYYYY_COMMA_HHMM.
            tvReportedBy.text =
                String.format("%s %s", item.senderName, item.createdAt!!.toDDMMYYYY_COMMA_HHMM())

            // Time and reference are both now at day resolution, so this yields the localized
            // label for the current day, such as "Today" in English.
            val today = DateUtils.getRelativeTimeSpanString(
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                DateUtils.DAY_IN_MILLIS
            ).toString()

            // A timed absence starting today shows the today label, a comma, then
            // startDate.toHHmm(); an all-day one shows only the label.
            if (DateUtils.isToday(startDate.time)) {
                tvFrom.text = if (item.isAllDayEvent)
                    today else String.format("%s, %s", today, startDate.toHHmm())

            } else {
                tvFrom.text = if (item.isAllDayEvent)
                    startDate.toDDMMYYYY() else startDate.toDDMMYYYY_COMMA_HHMM()
            }

            // Checked separately from the start, so an absence that began earlier and ends today
            // shows a full date under from and the today label under until.
            if (DateUtils.isToday(endDate.time)) {
                tvUntil.text = if (item.isAllDayEvent)
                    today else String.format("%s, %s", today, endDate.toHHmm())

            } else {
                tvUntil.text = if (item.isAllDayEvent)
                    endDate.toDDMMYYYY() else endDate.toDDMMYYYY_COMMA_HHMM()
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Messages> = object : DiffUtil.ItemCallback<Messages>() {
            override fun areItemsTheSame(oldItem: Messages, newItem: Messages): Boolean {
                // Rows are matched by message id, so an edited message updates in place instead of
                // being removed and inserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Messages, newItem: Messages): Boolean {
                // Data-class style equality; any changed field triggers a rebind.
                return oldItem == newItem
            }
        }
    }
}
