/*
 * Valid when at least one participant is checked, so an empty list is invalid.
 */
package com.renvirix.presentation.screen.message.survey

import com.renvirix.presentation.model.participants.SelectableParticipant

internal val isSelectedParticipantsValid: (
    participants: List<SelectableParticipant>
) -> Boolean = { participants ->
    participants.any { it.checked }
}
