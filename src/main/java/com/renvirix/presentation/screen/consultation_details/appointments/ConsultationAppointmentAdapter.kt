/*
 * Binds a flat list of ConsultationSlotItem rows into one row layout. For each row, the subtype
 * decides the time, title, subtitle and calendar icon, and views left empty are hidden. Taps go to
 * three callbacks, and the adapter keeps no state beyond its current list.
 */
package com.renvirix.presentation.screen.consultation_details.appointments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.common.extension.getDayFromDate
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.common.extension.toDDMMYYYY_COMMA_HHMM
import com.renvirix.common.extension.toHHmm
import com.renvirix.data.model.consultations.ConsultationSlotItem
import com.renvirix.databinding.ItemConsultationAppointmentBinding

/**
 * Rows of a consultation: day headers with the host's slots (free or booked) for teachers, pupil
 * headers with their hosts for parents. Tapping a booked slot or a host opens it, tapping a free
 * slot creates an appointment, and the calendar icon exports a booked one.
 */
class ConsultationAppointmentAdapter(
    private val openHostInfo: (ConsultationSlotItem) -> Unit,
    private val onCalendarClicked: (ConsultationSlotItem) -> Unit,
    private val onCreateAppointmentClicked: (ConsultationSlotItem) -> Unit
) : RecyclerView.Adapter<ConsultationAppointmentAdapter.SlotViewHolder>() {

    /**
     * Replaced as a whole by setItems.
     */
    private var items: List<ConsultationSlotItem> = emptyList()

    /** A null list shows no rows. */
    fun setItems(list: List<ConsultationSlotItem>?) {
        // Only swaps the backing list; no notify call is made here.
        items = list.orEmpty()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SlotViewHolder(ItemConsultationAppointmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) = holder.bind(items[position])

    inner class SlotViewHolder(private val binding: ItemConsultationAppointmentBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConsultationSlotItem) = with(binding) {
            val context = root.context
            // Reset on every bind, so a recycled view never shows the previous row's values; a
            // null time hides the time view.
            var time: String? = null
            var title: String? = null
            var subtitle: String? = null
            var hasCalendar = false
            when (item) {
                is ConsultationSlotItem.DateInfo ->
                    title = "${context.getString(item.date.getDayFromDate())}, ${item.date.toDDMMYYYY()}"
                is ConsultationSlotItem.Empty -> time = item.time.toHHmm()
                is ConsultationSlotItem.PupilSlot -> {
                    time = item.slotTime.toHHmm()
                    title = item.pupilName
                    subtitle = item.classNames
                    // Every pupil slot shows the calendar icon.
                    hasCalendar = true
                }
                is ConsultationSlotItem.PupilInfo -> title = item.pupilName
                is ConsultationSlotItem.HostInfo -> {
                    title = item.hostName
                    // Null or empty parts are dropped and the rest joined by line breaks; e.g. no
                    // description, classes "5b" and a booked date give two lines.
                    subtitle = listOf(item.hostDescription, item.classNames, item.appointmentDate?.toDDMMYYYY_COMMA_HHMM())
                        .filter { !it.isNullOrEmpty() }.joinToString("\n")
                    // A host row offers calendar export only once an appointment date exists.
                    hasCalendar = item.appointmentDate != null
                }
            }
            tvTime.isVisible = time != null
            tvTime.text = time
            tvTitle.text = title
            tvSubtitle.isVisible = !subtitle.isNullOrEmpty()
            tvSubtitle.text = subtitle
            ivCalendar.isVisible = hasCalendar
            // The listener is set on every row, including rows where the icon is hidden.
            ivCalendar.setOnSingleClickListener { onCalendarClicked(item) }
            root.setOnSingleClickListener {
                // A free slot creates an appointment; every other subtype, headers included, goes
                // to the openHostInfo callback.
                if (item is ConsultationSlotItem.Empty) onCreateAppointmentClicked(item) else openHostInfo(item)
            }
        }
    }
}
