/*
 * True only when the viewer is a parent and the message is not paid.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.Messages

fun neededPaymentInfoEnabled(
    isParent: Boolean,
    messages: Messages
) = isParent && !messages.isPaid
