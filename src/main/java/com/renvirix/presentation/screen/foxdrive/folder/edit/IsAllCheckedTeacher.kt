/*
 * Compares checked ids only against enabled participants: 2 ids and 3 participants with 2 enabled
 * gives true.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.presentation.model.participants.SelectableParticipant

object IsAllCheckedTeacher : (List<Any?>) -> Boolean {
    override fun invoke(data: List<Any?>) =
        (data[0] as List<String>).size == (data[1] as List<SelectableParticipant>).count {it.enabled}
}
