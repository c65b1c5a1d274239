package com.renvirix.presentation.screen.message.payment

import android.content.DialogInterface
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.messageIdByTopic
import com.renvirix.presentation.screen.message.newMessageScreen
import com.renvirix.presentation.screen.message.openSecondTab
import com.renvirix.presentation.screen.message.parentTakesOver
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.storedMessage
import com.renvirix.presentation.screen.message.tapRecipient
import com.renvirix.presentation.screen.message.tapToolbarItem
import com.renvirix.richeditor.editor.RichEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The teacher starts a payment request from the messages tab's add menu: its topic and text, Lena as the
 * recipient, the amount, cash only (bank transfer off), the note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class NewPaymentRequestTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theRequestCarriesItsTextRecipientAmountAndWayOfPayment() {
        sendPaymentRequest(openMessagesTab(app))

        val (sent, recipients) = storedMessage(messageIdByTopic("Theaterkarten"))
        assertEquals("Payment", sent.get("messageType").asString)
        assertEquals("Theaterkarten", sent.get("topic").asString)
        assertTrue("Bitte bar mitgeben" in sent.get("content").asString)
        assertEquals("EUR", sent.get("paymentCurrencyType").asString)
        assertEquals("Cash", sent.get("paymentOptions").asString)
        assertEquals("8", sent.get("paymentAmountPerPupil").asString)
        assertEquals(listOf("pupil-1"), recipients)
    }

    @Test
    fun lenasFatherSeesTheAmountInThePaymentDetails() {
        val main = parentTakesOver(sendPaymentRequest(openMessagesTab(app)))
        val details = openSecondTab(main, "Theaterkarten")

        val amount = { details.findViewById<TextView?>(R.id.tv_payment_value)?.text?.toString().orEmpty() }
        idleUntil { amount().isNotEmpty() }
        assertEquals("€ 8", amount())
    }

    /** Writes the request for 8 euros in cash for Lena through the editor's steps and sends it; gives [main]. */
    private fun sendPaymentRequest(main: Activity): Activity {
        val request = newMessageScreen(main, R.id.cl_option_payment_request)
        val payment = Robolectric.buildActivity(CreateMessageActivity::class.java, request.intent).setup().get()
        idleUntil { payment.findViewById<EditText>(R.id.etTopic) != null }
        payment.findViewById<EditText>(R.id.etTopic).setText("Theaterkarten")
        payment.findViewById<RichEditor>(R.id.re_message).setText("Bitte bar mitgeben")
        tapToolbarItem(payment, R.id.action_next)
        tapRecipient(payment, "pupil-1")
        tapToolbarItem(payment, R.id.action_send)

        // An amount of nothing is no amount: Next is not offered.
        val amount = { payment.findViewById<EditText?>(R.id.et_payment_value) }
        // The amount stands beside the school's currency, once that is loaded.
        idleUntil { payment.findViewById<TextView?>(R.id.tv_currency)?.text?.isNotEmpty() == true }
        amount()!!.setText("0")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(payment.findViewById<Toolbar>(R.id.tb_payment).menu.findItem(R.id.action_next).isEnabled)
        amount()!!.setText("8")
        tapToolbarItem(payment, R.id.action_next, R.id.tb_payment)

        val bankTransfer = { payment.findViewById<CompoundButton?>(R.id.sc_bank_transfer_option) }
        idleUntil { bankTransfer()?.isShown == true && bankTransfer()!!.isChecked }
        bankTransfer()!!.performClick()
        assertTrue(payment.findViewById<CompoundButton>(R.id.sc_cash_option).isChecked)
        tapToolbarItem(payment, R.id.action_send, R.id.tb_payment)
        idleUntil { payment.findViewById<EditText>(R.id.notes) != null }
        payment.findViewById<EditText>(R.id.notes).setText("Theaterkarten 8 Euro bar")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        payment.findViewById<View>(R.id.notify_recipients_btn).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { payment.isFinishing }
        return main
    }
}
