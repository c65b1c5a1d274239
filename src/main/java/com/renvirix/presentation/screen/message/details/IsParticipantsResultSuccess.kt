/*
 * Checks only the runtime type, so the wrapped participants value itself is never inspected.
 */
package com.renvirix.presentation.screen.message.details

import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.domain.model.Result

internal fun MessageDetailsViewModel.isParticipantsResultSuccess(result: Result<OrganizationParticipantsType>): Boolean {
    return result is Result.Success
}
