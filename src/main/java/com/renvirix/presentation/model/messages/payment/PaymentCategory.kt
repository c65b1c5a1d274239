package com.renvirix.presentation.model.messages.payment

import androidx.annotation.StringRes

/**
 * A heading row of the payment checklist: resId formats the heading with the row count.
 */
interface PaymentCategory {
    @get:StringRes
    val resId: Int
}
