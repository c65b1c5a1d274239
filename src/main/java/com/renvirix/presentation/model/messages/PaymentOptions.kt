package com.renvirix.presentation.model.messages

import androidx.annotation.StringRes
import com.renvirix.R

/**
 * value differs from the name, e.g. BANK_TRANSFER is "Bank".
 */
enum class PaymentOptions(val value: String, @StringRes val resId: Int){
    CASH("Cash", R.string.cash),
    FOX_PAY("FoxPay", R.string.foxpay_coming_soon),
    BANK_TRANSFER("Bank", R.string.bank_transfer_coming_soon);

    companion object {
        /**
         * Matches case-insensitively; an unknown or null value gives the cash label.
         */
        fun getResId(value: String?): Int = values().firstOrNull { it.value.equals(value, true) }?.resId ?: CASH.resId
    }
}
