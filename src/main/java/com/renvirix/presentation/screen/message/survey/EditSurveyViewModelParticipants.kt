package com.renvirix.presentation.screen.message.survey

import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.model.pupils.SortingOrder
import com.renvirix.data.entities.Pupils

// data[0] is the sorting order, data[1] the participants; pupils are sorted by first or last name, others by full name
internal val participants: (
    data: List<Any?>
) -> List<SelectableParticipant> = { data ->
    val order = data[0] as SortingOrder
    @Suppress("UNCHECKED_CAST")
    val participants = data[1] as List<SelectableParticipant>
    participants.sortedBy {
        // sortedBy is stable, so participants with equal names keep their incoming order.
        when (val person = it.person) {
            is Pupils -> when (order) {
                // Any order other than PUPIL_FIRST_NAME sorts pupils by last name.
                SortingOrder.PUPIL_FIRST_NAME -> person.firstName
                else -> person.lastName
            }

            else -> person.fullName
        }
    }
}
