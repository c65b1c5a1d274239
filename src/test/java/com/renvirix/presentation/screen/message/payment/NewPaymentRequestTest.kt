package com.renvirix.presentation.screen.message.payment

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.newMessageScreen
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * The teacher starts a payment request from the messages tab's add menu: the school's ways of payment
 * are on, she leaves bank transfer alone, writes the note and sends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class NewPaymentRequestTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theChosenWayOfPaymentGoesOutWithTheRequest() {
        val main = openMessagesTab(app)
        val request = newMessageScreen(main, R.id.cl_option_payment_request)
        val payment = Robolectric.buildActivity(CreateMessageActivity::class.java, request.intent).setup().get()
        val cash = { payment.findViewById<CompoundButton?>(R.id.sc_cash_option) }
        idleUntil { cash()?.isShown == true && cash()!!.isChecked }

        cash()!!.performClick()
        assertTrue(payment.findViewById<CompoundButton>(R.id.sc_bank_transfer_option).isChecked)
        payment.findViewById<Toolbar>(R.id.tb_payment).menu.performIdentifierAction(R.id.action_send, 0)
        idleUntil { payment.findViewById<EditText>(R.id.notes) != null }
        // The request goes to the class's pupils: a send before they are loaded does nothing, as a user is not that quick.
        val note = generateSequence(payment.supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.takeIf(List<*>::isNotEmpty) }
            .flatten().filterIsInstance<PaymentEditNoteFragment>().first()
        idleUntil { note.viewModel.participantsLiveData.value != null }
        payment.findViewById<EditText>(R.id.notes).setText("Kopiergeld bis Freitag")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        payment.findViewById<View>(R.id.notify_recipients_btn).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { payment.isFinishing }

        val sent = backendRows("Messages").single { it.get("messageType")?.asString == "Payment" }
        assertEquals("BankTransfer", sent.get("paymentOptions").asString)
        assertTrue(sent.get("hasPayment").asBoolean)
    }
}
