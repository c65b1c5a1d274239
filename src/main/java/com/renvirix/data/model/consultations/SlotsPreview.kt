package com.renvirix.data.model.consultations

import com.renvirix.data.entities.consultations.response.SlotPreviewResponse

fun SlotPreviewResponse.toSlotsPreview(): SlotPreview {
    // The arguments are positional, so they must follow SlotPreview's declared order, and the
    // slots are sorted by ascending start.
    return SlotPreview(
        slotMinutes, start, previousDate, nextDate, slots.sortedBy { it.start }
    )
}
