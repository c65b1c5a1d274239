/*
 * Tells whether a pupil's organization participants type is parents.
 */
package com.renvirix.presentation.screen.registration

import com.renvirix.data.entities.Pupils

private object IsPupilParticipantsTypeIsParents : (Pupils) -> Boolean {    override fun invoke(it: Pupils) = it.organizationParticipantsType.isParents()
}
