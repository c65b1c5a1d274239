/*
 * Turns a flat list of ConsultationAvailabilityItem into two row types. DateInfo items become
 * header rows, and every other item becomes a slot row. The list is replaced through setItems, and
 * the caller must notify the adapter afterwards. Each bind attaches new listeners that send the
 * bound item to the constructor callbacks, and the adapter never changes the items itself.
 * isSpecificDates is fixed for each adapter and decides whether headers offer date picking and
 * removal.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability.availability_specific_date

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.data.model.consultations.ConsultationAvailabilityItem
import com.renvirix.data.model.consultations.toDayOfWeek
import com.renvirix.databinding.ItemConsultationAvailabilityDetailsBinding
import com.renvirix.databinding.ItemConsultationSpecificDateBinding
import com.renvirix.common.extension.getDayFromDate

/**
 * Rows of an availability editor: a day header, then the day's slots or its not-available row.
 * A header can block its day; with isSpecificDates it also picks another date or removes it.
 */
class AvailabilitySpecificDatesAdapter(
    private val removeSpecificDate: (ConsultationAvailabilityItem.DateInfo) -> Unit,
    private val chooseDateBlockClicked: (ConsultationAvailabilityItem.DateInfo) -> Unit,
    private val addNextAvailableSlot: (ConsultationAvailabilityItem.Details) -> Unit,
    private val deleteAvailabilitySlot: (ConsultationAvailabilityItem.Details) -> Unit,
    private val chooseStartTime: (CharSequence?, ConsultationAvailabilityItem.Details) -> Unit,
    private val chooseEndTime: (CharSequence?, ConsultationAvailabilityItem.Details) -> Unit,
    private val onAvailableDateChange: (ConsultationAvailabilityItem.DateInfo, Boolean) -> Unit,
    private val isSpecificDates: Boolean = true
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The list is stored as given, not copied.
     */
    private var items: List<ConsultationAvailabilityItem> = emptyList()

    fun setItems(list: List<ConsultationAvailabilityItem>) {
        items = list
    }

    override fun getItemCount() = items.size

    /**
     * Any item that is not a DateInfo, including items that are not Details, gets TYPE_SLOT;
     * SlotHolder shows those as the not-available row.
     */
    override fun getItemViewType(position: Int) =
        if (items[position] is ConsultationAvailabilityItem.DateInfo) TYPE_DATE else TYPE_SLOT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Every view type other than TYPE_DATE falls through to the slot layout.
            TYPE_DATE -> DateHolder(ItemConsultationSpecificDateBinding.inflate(inflater, parent, false))
            else -> SlotHolder(ItemConsultationAvailabilityDetailsBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because DateHolder is created only for TYPE_DATE, which getItemViewType
        // assigns only to DateInfo.
        when (holder) {
            is DateHolder -> holder.bind(item as ConsultationAvailabilityItem.DateInfo)
            is SlotHolder -> holder.bind(item)
        }
    }

    /**
     * A concrete date wins and shows its day name followed by toDDMMYYYY output. Otherwise the
     * week day's name is shown, and a row with neither shows the date_optional placeholder.
     */
    private fun dayText(holder: RecyclerView.ViewHolder, item: ConsultationAvailabilityItem.DateInfo): String {
        val context = holder.itemView.context
        return when {
            item.date != null -> "${context.getString(item.date.getDayFromDate())}, ${item.date.toDDMMYYYY()}"
            item.weekDay != null -> context.getString(item.weekDay.toDayOfWeek())
            else -> context.getString(R.string.date_optional)
        }
    }

    inner class DateHolder(private val binding: ItemConsultationSpecificDateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConsultationAvailabilityItem.DateInfo) = with(binding) {
            tvDate.text = dayText(this@DateHolder, item)
            // Only specific dates can be picked again or removed; week days are fixed.
            ivRemoveDate.isVisible = isSpecificDates
            // Listeners are not cleared in the other branch, because isSpecificDates never changes
            // for the life of an adapter.
            if (isSpecificDates) {
                tvDate.setOnSingleClickListener { chooseDateBlockClicked(item) }
                ivRemoveDate.setOnSingleClickListener { removeSpecificDate(item) }
            }
            // A new row has no day yet, so it can't be blocked.
            cbNotAvailable.isVisible = item.date != null || item.weekDay != null
            // The old listener is detached before isChecked is set, so rebinding a recycled row
            // does not report a change for this item or the previous one.
            cbNotAvailable.setOnCheckedChangeListener(null)
            // The box is the inverse of availability: checked means the day is blocked.
            cbNotAvailable.isChecked = !item.isAvailable
            cbNotAvailable.setOnCheckedChangeListener { _, isChecked -> onAvailableDateChange(item, isChecked) }
        }
    }

    inner class SlotHolder(private val binding: ItemConsultationAvailabilityDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConsultationAvailabilityItem) = with(binding) {
            // A slot-type item that is not Details is drawn as the not-available row, and all time
            // controls are hidden.
            val details = item as? ConsultationAvailabilityItem.Details
            groupAvailableSlot.isVisible = details != null
            tvNotAvailableSlot.isVisible = details == null
            tvNotAvailableSlot.setText(R.string.not_available_slot)
            tvTimeStart.isVisible = details != null
            tvTimeEnd.isVisible = details != null
            ivAddLine.isVisible = details != null
            // The first slot of a day has no delete button, so a day always keeps at least one
            // slot row.
            ivDeleteLine.isVisible = details != null && !details.isFirst
            // The error shows only when the period is explicitly marked incorrect, never for the
            // not-available row.
            tvError.isVisible = details?.hasCorrectTimePeriod == false
            // Not-available rows stop here and get no click listeners; their time views are hidden
            // anyway.
            if (details == null) return@with
            tvTimeStart.text = details.startTime
            tvTimeEnd.text = details.endTime
            // Both the card and its text open the picker and pass the text shown right now, so the
            // picker starts at the displayed time.
            cvTimeStart.setOnSingleClickListener { chooseStartTime(tvTimeStart.text, details) }
            tvTimeStart.setOnSingleClickListener { chooseStartTime(tvTimeStart.text, details) }
            cvTimeEnd.setOnSingleClickListener { chooseEndTime(tvTimeEnd.text, details) }
            tvTimeEnd.setOnSingleClickListener { chooseEndTime(tvTimeEnd.text, details) }
            ivAddLine.setOnSingleClickListener { addNextAvailableSlot(details) }
            ivDeleteLine.setOnSingleClickListener { deleteAvailabilitySlot(details) }
        }
    }

    private companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val TYPE_DATE = 0
        const val TYPE_SLOT = 1
    }
}
