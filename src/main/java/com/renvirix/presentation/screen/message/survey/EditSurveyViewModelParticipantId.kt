/*
 * Maps a selectable participant to its person's id string.
 */
package com.renvirix.presentation.screen.message.survey

import com.renvirix.presentation.model.participants.SelectableParticipant

internal val participantId: (
    participant: SelectableParticipant
) -> String = {
    it.person.id
}
