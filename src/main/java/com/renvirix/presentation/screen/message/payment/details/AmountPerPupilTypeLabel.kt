/*
 * Chooses the string resource for the amount label on payment details: the to-be-paid flag wins,
 * otherwise the organization employees type picks per-child, per-participant or per-pupil wording.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.R
import com.renvirix.data.enums.OrganizationEmployeesType

internal class AmountPerPupilTypeLabel : suspend (Boolean, OrganizationEmployeesType?) -> Int {

    override suspend fun invoke(
        isToBePaid: Boolean,
        type: OrganizationEmployeesType?,
    ): Int {
        // Order matters: when isToBePaid is true the type is never consulted, and a null type goes
        // to the per-pupil label.
        return when {
            isToBePaid -> R.string.amount_to_be_paid
            type == null -> R.string.amount_per_pupil
            else -> when (type) {
                OrganizationEmployeesType.EDUCATORS -> R.string.amount_per_child
                OrganizationEmployeesType.TRAINERS -> R.string.amount_per_participant
                else -> R.string.amount_per_pupil
            }
        }
    }
}
