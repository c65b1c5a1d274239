/*
 * Converts a MessageRelatedPupils entity into one of the three pupil payment rows. pupilId,
 * pupilName and the reference or date are read from the entity, and the rest comes from the
 * arguments. All three builders share one parameter list, so the caller picks the payment state by
 * which one it calls. JvmName sets the Java facade class name to PaymentInfoItemKt.
 */
@file:JvmName("PaymentInfoItemKt")

package com.renvirix.presentation.model.messages.payment

import com.renvirix.data.entities.MessageRelatedPupils

fun MessageRelatedPupils.toOpenPaymentPupil(
    toPaidAmount: String,
    paymentCurrencyType: String,
    paymentIsClosed: Boolean,
    messageIsPrivate: Boolean,
    isMessageCreator: Boolean
) = PaymentInfoItem.PaymentPupil.OpenPaymentPupil(
    pupilId = pupilId,
    pupilName = pupilName,
    isMessageCreator = isMessageCreator,
    paymentReference = paymentReference,
    toPaidAmount = toPaidAmount,
    paymentCurrencyType = paymentCurrencyType
)

fun MessageRelatedPupils.toPartiallyPaidPaymentPupil(
    toPaidAmount: String,
    paymentCurrencyType: String,
    paymentIsClosed: Boolean,
    messageIsPrivate: Boolean,
    isMessageCreator: Boolean
) = PaymentInfoItem.PaymentPupil.PartiallyPaidPaymentPupil(
    pupilId = pupilId,
    pupilName = pupilName,
    isMessageCreator = isMessageCreator,
    paymentReference = paymentReference,
    toPaidAmount = toPaidAmount,
    paymentCurrencyType = paymentCurrencyType
)

/**
 * Unlike the other two builders, this one reads paymentDate from the entity and sets no reference
 * or amount.
 */
fun MessageRelatedPupils.toPaidPaymentPupil(
    toPaidAmount: String,
    paymentCurrencyType: String,
    paymentIsClosed: Boolean,
    messageIsPrivate: Boolean,
    isMessageCreator: Boolean
) = PaymentInfoItem.PaymentPupil.PaidPaymentPupil(
    pupilId = pupilId,
    pupilName = pupilName,
    isMessageCreator = isMessageCreator,
    paymentDate = paymentDate,
    paymentType = paymentCurrencyType
)
