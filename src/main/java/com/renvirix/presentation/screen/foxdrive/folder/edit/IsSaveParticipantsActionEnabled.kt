/*
 * Enables saving when at least one participant is checked; an empty list gives false.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.presentation.model.participants.SelectableParticipant

object IsSaveParticipantsActionEnabled : (List<SelectableParticipant>) -> Boolean {
    override fun invoke(list: List<SelectableParticipant>) = list.any { it.checked }
}
