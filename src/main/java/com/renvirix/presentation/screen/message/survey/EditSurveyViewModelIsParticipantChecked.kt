/*
 * Returns a participant's checked flag as is, so unchecked participants yield false.
 */
package com.renvirix.presentation.screen.message.survey

import com.renvirix.presentation.model.participants.SelectableParticipant

internal val isParticipantChecked: (
    participant: SelectableParticipant
) -> Boolean = { it.checked }
