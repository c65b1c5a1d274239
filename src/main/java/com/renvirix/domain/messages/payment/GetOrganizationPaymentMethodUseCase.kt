/*
 * Loads the payment methods of the school currently chosen in settings from the payment
 * repository.
 */
package com.renvirix.domain.messages.payment

import com.renvirix.data.source.messages.payments.PaymentRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * The ways of payment the current school offers.
 */
class GetOrganizationPaymentMethodUseCase(
    private val settingsRepository: SettingsRepository,
    private val paymentRepository: PaymentRepository
) : BaseUseCase<List<PaymentMethodItem>, GetOrganizationPaymentMethodUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<PaymentMethodItem>> {
        // Only the first emitted school id is read; with none chosen, an empty string is sent.
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        return Result.Success.Value(paymentRepository.getOrganizationPaymentMethods(schoolId))
    }

    /**
     * Takes no input, since the school comes from settings.
     */
    class Params
}
