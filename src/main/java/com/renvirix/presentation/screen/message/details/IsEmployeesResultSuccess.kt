/*
 * Returns true only for a Result.Success. Any other Result subtype gives false, and the receiver
 * is unused.
 */
package com.renvirix.presentation.screen.message.details

import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.domain.model.Result

internal fun MessageDetailsViewModel.isEmployeesResultSuccess(result: Result<OrganizationEmployeesType>): Boolean {
    return result is Result.Success
}
