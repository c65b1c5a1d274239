package com.renvirix.presentation.screen.message.payment

import androidx.work.impl.WorkManagerImpl
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.domain.model.PaymentWay
import com.renvirix.presentation.screen.message.openNewMessageScreen
import com.renvirix.presentation.screen.message.sendToLena
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EditPaymentViewModelTest {

    @Test
    fun `the chosen ways of payment go out with the new payment request`() {
        val backend = startBackendSignedIn(RuntimeEnvironment.getApplication())
        try {
            openNewMessageScreen()
            val viewModel = GlobalContext.get().get<EditPaymentViewModel> { parametersOf(null) }
            viewModel.addPaymentOption(PaymentWay.BANK_TRANSFER)
            viewModel.addPaymentOption(PaymentWay.CASH)

            val (message, recipients) = sendToLena(viewModel, "Kopiergeld")

            assertEquals("BankTransfer,Cash", message.get("paymentOptions").asString)
            assertEquals(true, message.get("hasPayment").asBoolean)
            assertEquals(listOf("pupil-1"), recipients)
        } finally {
            stopKoin()
            WorkManagerImpl.setDelegate(null)
            backend.stop()
        }
    }
}
