package com.renvirix.data.source.messages.payments.local

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.messages.payments.PaymentDataSource

/**
 * Serves none of the payment calls yet; each falls to the PaymentDataSource default.
 */
class PaymentLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : PaymentDataSource
