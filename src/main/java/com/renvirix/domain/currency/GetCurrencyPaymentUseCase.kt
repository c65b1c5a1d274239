/*
 * Chooses the payment currency from the country of the school currently selected in settings.
 */
package com.renvirix.domain.currency

import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.CurrencyPayment
import kotlinx.coroutines.flow.first

/**
 * Payment requests of a Swiss school are in francs, all others in euros.
 */
class GetCurrencyPaymentUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolRepository: SchoolRepository
) : BaseUseCase<CurrencyPayment, GetCurrencyPaymentUseCase.Params>() {

    override suspend fun run(params: Params): Result<CurrencyPayment> {
        val school = schoolRepository.getSchoolById(settingsRepository.getCurrentSchoolId().first().orEmpty())
        return Result.Success.Value(
            if (school?.country.equals("CH", ignoreCase = true)) CurrencyPayment.CHF else CurrencyPayment.EUR
        )
    }

    class Params
}
