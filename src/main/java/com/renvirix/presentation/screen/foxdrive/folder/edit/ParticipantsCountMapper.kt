/*
 * Counts how many people a selection reaches from a two-element list of pupil and teacher
 * participant lists. Each checked teacher counts once. Each checked pupil counts as the number of
 * parent IDs it holds.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.data.entities.Pupils
import com.renvirix.presentation.model.participants.SelectableParticipant

internal object ParticipantsCountMapper: (List<*>) -> Int {
    override operator fun invoke(selectedParticipants: List<*>): Int {
        // Index 0 must hold the pupils and index 1 the teachers; a list with fewer than two
        // elements throws.
        val pupils = selectedParticipants[0] as List<SelectableParticipant>
        val teachers = selectedParticipants[1] as List<SelectableParticipant>

        var count = 0
        // Example: two checked teachers plus one checked pupil with three parent IDs gives 2 + 3 =
        // 5. A pupil with null parent IDs adds zero, and non-Pupils persons are skipped.
        count += teachers.stream()
            .filter(SelectableParticipant::checked)
            .count()
            .toInt()
        // Checked pupils are counted by the number of their parents
        count += pupils.stream()
            .filter(SelectableParticipant::checked)
            .map(SelectableParticipant::person)
            .filter(Pupils::class.java::isInstance)
            .map(Pupils::class.java::cast)
            .map { pupil -> pupil.pupilParentsUserIds ?: emptyArray<String>() }
            .mapToInt { parentIds -> parentIds.size }
            .sum()

        return count
    }
}
