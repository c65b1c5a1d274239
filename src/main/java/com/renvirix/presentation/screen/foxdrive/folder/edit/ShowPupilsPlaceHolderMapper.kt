/*
 * Decides whether to show the pupils placeholder, which is true exactly when the pupil list is
 * empty.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.presentation.model.participants.SelectableParticipant

internal object ShowPupilsPlaceHolderMapper: (List<SelectableParticipant>) -> Boolean {
    override fun invoke(allPupils: List<SelectableParticipant>): Boolean =
        allPupils.isEmpty()
}
