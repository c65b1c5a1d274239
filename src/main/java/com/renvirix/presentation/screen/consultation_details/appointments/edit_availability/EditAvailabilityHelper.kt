package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability

import com.renvirix.common.extension.getDayFromDate
import com.renvirix.common.extension.getDayStartTime
import com.renvirix.data.entities.consultations.ConsultationAvailabilities
import com.renvirix.data.entities.consultations.toConsultationAvailabilities
import com.renvirix.data.model.consultations.ConsultationAvailabilityItem
import com.renvirix.data.model.consultations.ConsultationInfo
import com.renvirix.data.model.consultations.toConsultationAvailabilityItemDetails
import java.util.Date

/**
 * Edits a consultation's availabilities for specific dates: one row per time slot ("HH:mm"
 * start and end), or one not-available row for a day the host is away. Rows are found by class,
 * day and times.
 */
class EditAvailabilityHelper {

    /**
     * The specific-date rows that fall within the consultation's period.
     */
    fun getAvailabilitiesForSpecificDates(
        info: ConsultationInfo?,
        availabilities: List<ConsultationAvailabilities>
    ): List<ConsultationAvailabilities> {
        info ?: return emptyList()
        val first = getDayStartTime(info.start)
        return availabilities.filter {
            it.hasSpecificDateAvailability && it.date != null && !it.date.before(first) && !it.date.after(info.end)
        }
    }

    /**
     * For each selected day (in order) a date header, then its slots, or a not-available row; a
     * day without rows yet offers one empty slot. A pending new day comes last as a header
     * without a date.
     */
    fun getSpecificDatesAvailabilities(
        availabilities: List<ConsultationAvailabilities>,
        selectedDates: Set<Date>,
        hasNewItem: Boolean
    ): List<ConsultationAvailabilityItem> {
        val items = mutableListOf<ConsultationAvailabilityItem>()
        selectedDates.sorted().forEach { day ->
            val rows = availabilities.filter { it.date != null && getDayStartTime(it.date) == day }
            val isAvailable = rows.isEmpty() || rows.any { it.isAvailable }
            items.add(ConsultationAvailabilityItem.DateInfo(day, day.getDayFromDate(), isAvailable = isAvailable))
            when {
                !isAvailable -> items.add(ConsultationAvailabilityItem.NotAvailable(null, null, day))
                rows.isEmpty() -> items.add(emptySlot(day))
                else -> rows.filter { it.isAvailable }.forEachIndexed { index, row ->
                    items.add(row.toConsultationAvailabilityItemDetails(isFirst = index == 0))
                }
            }
        }
        if (hasNewItem) items.add(ConsultationAvailabilityItem.DateInfo(null, 0))
        return items
    }

    /**
     * isChecked marks the day as not available: its slots give way to one not-available row.
     * Unchecked, the day gets one empty slot to fill.
     */
    fun changeAvailableStateForDate(
        dateItem: ConsultationAvailabilityItem.DateInfo,
        isChecked: Boolean,
        listAvailabilitiesValue: List<ConsultationAvailabilities>,
        isSpecificDate: Boolean
    ): List<ConsultationAvailabilities> {
        val day = getDayStartTime(dateItem.date ?: return listAvailabilitiesValue)
        val others = listAvailabilitiesValue.filter { it.date == null || getDayStartTime(it.date) != day }
        val row = ConsultationAvailabilities(
            date = day, dayOfWeek = dateItem.weekDay, startTime = null, endTime = null,
            isAvailable = !isChecked, hasSpecificDateAvailability = isSpecificDate
        )
        return others + row
    }

    fun addStartTime(
        startTime: String,
        item: ConsultationAvailabilityItem.Details,
        availabilities: List<ConsultationAvailabilities>,
        isSpecificDate: Boolean
    ): List<ConsultationAvailabilities> = setTimes(startTime, item.endTime, item, availabilities, isSpecificDate)

    fun addEndTime(
        endTime: String,
        item: ConsultationAvailabilityItem.Details,
        availabilities: List<ConsultationAvailabilities>,
        isSpecificDate: Boolean
    ): List<ConsultationAvailabilities> = setTimes(item.startTime, endTime, item, availabilities, isSpecificDate)

    /**
     * Adds an empty slot after the given one, on the same day and for the same class.
     */
    fun addNextAvailableSlot(
        item: ConsultationAvailabilityItem.Details,
        availabilities: List<ConsultationAvailabilities>,
        isSpecificDate: Boolean
    ): List<ConsultationAvailabilities> {
        val newRow = ConsultationAvailabilities(
            item.classId, item.className, item.date, item.weekDay, null, null,
            isAvailable = true, hasSpecificDateAvailability = isSpecificDate
        )
        val index = availabilities.indexOfFirst { it.matches(item) }
        return availabilities.toMutableList().apply { if (index < 0) add(newRow) else add(index + 1, newRow) }
    }

    fun deleteAvailabilitySlotForSpecificDates(
        item: ConsultationAvailabilityItem.Details,
        availabilities: List<ConsultationAvailabilities>
    ): List<ConsultationAvailabilities> {
        val index = availabilities.indexOfFirst { it.matches(item) }
        return if (index < 0) availabilities else availabilities.toMutableList().apply { removeAt(index) }
    }

    /**
     * Every shown slot needs a start before its end (rows that fail are marked through
     * updateList), and slots of one day must not overlap; only then callback runs.
     */
    suspend fun checkCorrectInput(
        listForCheck: MutableList<ConsultationAvailabilityItem>,
        availabilities: List<ConsultationAvailabilities>,
        callback: suspend () -> Unit,
        onOverlap: suspend () -> Unit,
        onInvalidInput: suspend () -> Unit,
        updateList: (List<ConsultationAvailabilities>) -> Unit
    ) {
        val slots = listForCheck.filterIsInstance<ConsultationAvailabilityItem.Details>().filter { it.isAvailable }
        val invalid = slots.filter { !isCorrectPeriod(it.startTime, it.endTime) }
        if (invalid.isNotEmpty()) {
            updateList(availabilities.map { row ->
                if (invalid.any { row.matches(it) }) row.copy(hasCorrectTimePeriod = false) else row
            })
            onInvalidInput()
            return
        }
        val overlapping = slots.groupBy { Triple(it.classId, it.date?.let(::getDayStartTime), it.weekDay) }.values.any { day ->
            day.sortedBy { minutes(it.startTime) }.zipWithNext().any { (a, b) -> minutes(b.startTime)!! < minutes(a.endTime)!! }
        }
        if (overlapping) onOverlap() else callback()
    }

    private fun setTimes(
        startTime: String?,
        endTime: String?,
        item: ConsultationAvailabilityItem.Details,
        availabilities: List<ConsultationAvailabilities>,
        isSpecificDate: Boolean
    ): List<ConsultationAvailabilities> {
        val isCorrect = startTime == null || endTime == null || isCorrectPeriod(startTime, endTime)
        val index = availabilities.indexOfFirst { it.matches(item) }
        val row = item.toConsultationAvailabilities(item.weekDay, startTime, endTime, isCorrect, isSpecificDate)
        return availabilities.toMutableList().apply { if (index < 0) add(row) else set(index, row) }
    }

    private fun emptySlot(day: Date) = ConsultationAvailabilityItem.Details(
        classId = null, className = null, date = day, startTime = null, endTime = null,
        isAvailable = true, isFirst = true, hasCorrectTimePeriod = true, isAvailableForSpecificDate = true
    )

    private fun ConsultationAvailabilities.matches(item: ConsultationAvailabilityItem.Details) =
        classId == item.classId && date == item.date && startTime == item.startTime && endTime == item.endTime

    private fun isCorrectPeriod(startTime: String?, endTime: String?): Boolean {
        val start = minutes(startTime) ?: return false
        val end = minutes(endTime) ?: return false
        return start < end
    }

    private fun minutes(time: String?): Int? =
        time?.split(":")?.takeIf { it.size == 2 }?.let { (h, m) -> h.toIntOrNull()?.times(60)?.plus(m.toIntOrNull() ?: return null) }
}
