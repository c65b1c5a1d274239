/*
 * Builds the sorted, selectable pupil list from a six-element list of all pupils, selected IDs,
 * accepted IDs, read reason, owner/admin flag and sort order, in that order.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.data.entities.Pupils
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.model.pupils.SortingOrder

internal object PupilsMapper: (List<*>) -> List<SelectableParticipant> {
    override fun invoke(data: List<*>): List<SelectableParticipant> {
        val allPupils = data[0] as List<Pupils>
        val selectedPupilsIds = data[1] as List<String>
        val acceptedPupilsIds = data[2] as List<String>
        val readReason = data[3] as String
        val isOwnerOrAdmin = data[4] as Boolean
        val sortingOrder = data[5] as SortingOrder

        // Only PUPIL_FIRST_NAME sorts by first name; any other order falls back to last name.
        val sortingFunction = if (sortingOrder == SortingOrder.PUPIL_FIRST_NAME) {
            Pupils::firstName
        } else {
            Pupils::lastName
        }

        // A pupil is checked when its ID appears among the selected IDs.
        return allPupils
            .sortedBy(sortingFunction)
            .map { pupil ->
                SelectableParticipant(
                    pupil,
                    checked = selectedPupilsIds.contains(pupil.id),
                    enabled = if (isOwnerOrAdmin || readReason.isEmpty()) {
                        // Owners, admins, or an empty read reason enable every pupil; otherwise
                        // only pupils whose IDs are in the accepted list stay enabled.
                        true
                    } else {
                        acceptedPupilsIds.contains(pupil.id)
                    })
            }
    }
}
