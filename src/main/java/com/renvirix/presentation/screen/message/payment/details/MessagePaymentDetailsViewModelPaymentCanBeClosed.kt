/*
 * Only the non-parent creator of the message can close it, and only while the payment is open.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.Users

fun paymentCanBeClosed(
    messages: Messages,
    currentUser: Users?,
    isParent: Boolean
) = !isParent &&
        messages.createdBy == currentUser?.id &&
        !messages.isPaymentClosed
