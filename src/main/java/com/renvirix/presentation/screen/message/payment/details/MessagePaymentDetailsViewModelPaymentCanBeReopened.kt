/*
 * Mirror of closing: only the non-parent creator can reopen, and only once the payment is closed.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.Users

fun paymentCanBeReopened(
    messages: Messages,
    currentUser: Users?,
    isParent: Boolean
) = !isParent &&
        messages.createdBy == currentUser?.id &&
        messages.isPaymentClosed
