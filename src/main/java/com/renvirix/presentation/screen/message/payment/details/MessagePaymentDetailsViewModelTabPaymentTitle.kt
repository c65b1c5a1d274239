/*
 * Puts the pupil flag and the message's payment count into one pair, both unchanged.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.Messages

internal val tabPaymentTitle: (Boolean, Messages) -> Pair<Boolean, Int> = { isPupil, messages ->
    Pair(isPupil, messages.numberPayments)
}
