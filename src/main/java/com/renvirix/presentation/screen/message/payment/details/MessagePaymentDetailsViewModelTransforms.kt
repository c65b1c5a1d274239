/*
 * Hands the details view model its building blocks as function values: suspend combiners over two
 * or three inputs, plain mappers from one message, and two Flow wrappers. Each factory only
 * returns a function reference, a lambda calling a named function, or a new instance of a helper
 * class. The logic itself lives in those functions and classes.
 */
package com.renvirix.presentation.screen.message.payment.details

import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.presentation.model.messages.PaymentRelatedPupils
import kotlinx.coroutines.flow.Flow

// The transforms and mappers MessagePaymentDetailsViewModel builds its values with

internal fun isReminderEnabledTransform(): suspend (Boolean, Messages) -> Boolean = ::isReminderEnabled

/**
 * The instance itself is returned as the function, so its class must implement this suspend
 * function type.
 */
internal fun amountPerPupilTypeTransform(): suspend (Boolean, OrganizationEmployeesType) -> Int =
    AmountPerPupilTypeLabel()

internal fun paymentCanBeClosedTransform(): suspend (Messages, Users?, Boolean) -> Boolean = ::paymentCanBeClosed

internal fun paymentCanBeReopenedTransform(): suspend (Messages, Users?, Boolean) -> Boolean = ::paymentCanBeReopened

internal fun closePaymentInfoEnabledTransform(): suspend (Messages, Boolean) -> Boolean = ClosePaymentInfoEnabled()

internal fun isMessageCreatorTransform(): suspend (Messages, Users?) -> Boolean = MessageCreatorCheck()

/**
 * The lambda wraps tabPaymentTitle to fit the suspend function type. It yields a Boolean paired
 * with an Int.
 */
internal fun tabPaymentTitleTransform(): suspend (Boolean, Messages) -> Pair<Boolean, Int> = { isPupil, messages ->
    tabPaymentTitle(isPupil, messages)
}

internal fun pupilsListTransform(): suspend (List<MessageRelatedPupils>, Messages, Users?) -> List<PaymentRelatedPupils> =
    ::pupilsList

/**
 * A lambda like this one, taking the error flag first and then the message.
 */
internal fun successfulPaymentInfoEnabledTransform(): suspend (Boolean, Messages) -> Boolean = { isError, messages ->
    successfulPaymentInfoEnabled(isError, messages)
}

internal fun neededPaymentInfoEnabledTransform(): suspend (Boolean, Messages) -> Boolean = ::neededPaymentInfoEnabled

/**
 * A bound reference to apply on a new mapper; that mapper instance lives as long as the returned
 * function.
 */
internal fun amountPaymentMapper(): (Messages) -> String = PaymentCurrencyAmountMapper()::apply

internal fun commonPaymentValueMapper(): (Messages) -> Pair<String, String> = PaymentTotalsMapper()::apply

internal fun paymentMethodMapper(): (Messages) -> Int = PaymentOptionResIdMapper()::apply

/**
 * Unlike the transforms, this takes the pupils flow and returns a Flow directly.
 */
internal fun receivedByTeacherMapper(pupils: Flow<List<MessageRelatedPupils>>): Flow<Pair<String, String>> =
    PaymentAcceptedByFlow(pupils)

/**
 * Wraps the receiver flow in PaymentFilterFlow.
 */
internal fun Flow<List<MessageRelatedPupils>>.pupilsFilter(): Flow<List<MessageRelatedPupils>> = PaymentFilterFlow(this)
