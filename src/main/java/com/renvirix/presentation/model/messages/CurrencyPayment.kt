/*
 * Supported payment currencies, each pairing a currency code string with its label string
 * resource.
 */
package com.renvirix.presentation.model.messages

import androidx.annotation.StringRes
import com.renvirix.R

enum class CurrencyPayment(val value: String, @StringRes val resId: Int){
    EUR("EUR", R.string.currency_EUR),
    CHF("CHF", R.string.currency_CHF),
    TRY("TRY", R.string.currency_TRY)
}
