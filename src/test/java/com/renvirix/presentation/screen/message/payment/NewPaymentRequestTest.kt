/*
 * Tests drive CreateMessageActivity through the payment request steps. amountStep fills the topic,
 * text, recipient and answer/signature switches, then stops at the amount step. sendPaymentRequest
 * builds on it: amount 8, bank transfer turned off so cash stays, the note and the confirmation
 * dialog. It then hands back the messages list screen. The tests check the stored message and
 * backend rows, a parent's view after nextUserTakesOver, the teacher's payment tab, and that a
 * zero amount does not move on.
 */
package com.renvirix.presentation.screen.message.payment

import android.content.DialogInterface
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.screen.message.creation.CreateMessageActivity
import com.renvirix.presentation.screen.message.messageIdByTopic
import com.renvirix.presentation.screen.message.newMessageScreen
import com.renvirix.presentation.screen.message.openSecondTab
import com.renvirix.presentation.screen.message.nextUserTakesOver
import com.renvirix.presentation.screen.message.overview.openMessage
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.topics
import com.renvirix.presentation.screen.message.storedMessage
import com.renvirix.presentation.screen.message.tapRecipient
import com.renvirix.presentation.screen.message.tapToolbarItem
import com.renvirix.richeditor.editor.RichEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The teacher starts a payment request from the messages tab's add menu: its topic and text, Lena as the
 * recipient with answers on, the amount, cash only (bank transfer off), the note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class NewPaymentRequestTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theRequestCarriesItsTextRecipientAmountAndWayOfPayment() {
        // Only this test passes signature = true, so only here is isSignatureRequired expected to
        // be true.
        sendPaymentRequest(openMessagesTab(app), signature = true)

        val (sent, recipients) = storedMessage(messageIdByTopic("Theaterkarten"))
        assertEquals("Payment", sent.get("messageType").asString)
        assertEquals("Theaterkarten", sent.get("topic").asString)
        assertTrue("Bitte bar mitgeben" in sent.get("content").asString)
        assertEquals("EUR", sent.get("paymentCurrencyType").asString)
        assertEquals("Cash", sent.get("paymentOptions").asString)
        // The amount is compared as the text "8", the digits typed in sendPaymentRequest.
        assertEquals("8", sent.get("paymentAmountPerPupil").asString)
        assertTrue("answers allowed", sent.get("isInstantMessagesAllowed").asBoolean)
        assertTrue("signature required", sent.get("isSignatureRequired").asBoolean)
        // The second component of storedMessage is the recipient list; the single pupil-1 is the
        // one recipient tapped in amountStep.
        assertEquals(listOf("pupil-1"), recipients)
    }

    @Test
    fun lenasFatherSeesTheTopicTextAndAmountOfTheRequest() {
        // The request is sent as the teacher; nextUserTakesOver gives the next user's main screen,
        // from which openSecondTab opens the request by its topic.
        val main = nextUserTakesOver(sendPaymentRequest(openMessagesTab(app)))
        val details = openSecondTab(main, "Theaterkarten")

        val amount = { details.findViewById<TextView?>(R.id.tv_payment_value)?.text?.toString().orEmpty() }
        idleUntil { amount().isNotEmpty() }
        // The 8 typed in sendPaymentRequest is shown after the euro sign and a space, matching the
        // stored EUR currency.
        assertEquals("€ 8", amount())
        assertEquals("Theaterkarten", details.supportActionBar!!.title)
        // The banner check uses a non-null findViewById, so the wait first makes sure the payment
        // tab's views exist.
        idleUntil { details.findViewById<View?>(R.id.tv_payment_received) != null }
        assertFalse("the payment tab tells of a changed role", details.findViewById<View>(R.id.item_copy_to_clipboard_banner).isShown)
        // The text stands on the message's tab.
        details.findViewById<TabLayout>(R.id.tl_tabs).let { it.selectTab(it.getTabAt(0)) }
        val text = { details.findViewById<TextView?>(R.id.tv_content)?.text?.toString().orEmpty() }
        idleUntil { text().isNotEmpty() }
        assertTrue(text(), "Bitte bar mitgeben" in text())
        // The expected sender line is built from the from string resource, so the test follows its
        // wording rather than a fixed text.
        assertEquals(details.getString(R.string.from, "Tina Lehrer"), details.findViewById<TextView>(R.id.tv_from_user).text.toString())
    }

    @Test
    fun thePaymentTabListsLenaWithTheReferenceOfHerPayment() {
        val main = sendPaymentRequest(openMessagesTab(app))
        idleUntil { "Theaterkarten" in topics(main) }
        val details = openMessage(main, "Theaterkarten")
        // Selecting tab 1 needs two tabs, so the wait is on the tab count before getTabAt(1) is
        // used.
        idleUntil { details.findViewById<TabLayout?>(R.id.tl_tabs)?.tabCount == 2 }
        details.findViewById<TabLayout>(R.id.tl_tabs).let { it.selectTab(it.getTabAt(1)) }

        // The expected reference is read from the backend row of this message, so the test does
        // not depend on how references are made; single fails if the message has more than one
        // related pupil row.
        val reference = backendRows("MessageRelatedPupils").single { it.get("messageId").asString == messageIdByTopic("Theaterkarten") }
            .get("paymentReference").asString
        idleUntil { details.findViewById<View?>(R.id.rv_pupils_list) != null }
        val lena = texts(rowWith(details.findViewById(R.id.rv_pupils_list), "Lena Huber"))
        // endsWith allows more text ahead of the formatted reference in the row.
        assertTrue(lena.toString(), lena.any { it.endsWith(details.getString(R.string.payment_reference_another, reference)) })
        // Nothing of a changed, closed or paid state shows on an open request.
        for (part in listOf(R.id.item_change_status_banner, R.id.tv_closed_payment, R.id.tv_received)) {
            // The view's resource entry name is the failure message, so a failure names the view
            // that was shown.
            assertFalse(details.resources.getResourceEntryName(part), details.findViewById<View>(part).isShown)
        }
    }

    @Test
    fun anAmountOfNothingGoesNoFurther() {
        val payment = amountStep(openMessagesTab(app))
        // Zero is the case under test: the Next item must stay disabled for it.
        payment.findViewById<EditText>(R.id.et_payment_value).setText("0")
        // Idling lets the typed value reach the toolbar menu before its enabled state is read.
        shadowOf(Looper.getMainLooper()).idle()

        val toolbar = payment.findViewById<Toolbar>(R.id.tb_payment)
        assertFalse("Next is offered for 0", toolbar.menu.findItem(R.id.action_next).isEnabled)
        // Next is triggered directly despite being disabled; the bank transfer switch of the
        // following step must still not exist afterwards.
        toolbar.menu.performIdentifierAction(R.id.action_next, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull("the ways of payment show", payment.findViewById<View?>(R.id.sc_bank_transfer_option))
    }

    /** Starts a request from the add menu, writes its topic and text, picks Lena (and Signature); gives the screen at its amount step. */
    private fun amountStep(main: Activity, signature: Boolean = false): Activity {
        // newMessageScreen picks the payment request option, and its intent is used to build the
        // editor, because Robolectric only records the start.
        val request = newMessageScreen(main, R.id.cl_option_payment_request)
        val payment = Robolectric.buildActivity(CreateMessageActivity::class.java, request.intent).setup().get()
        idleUntil { payment.findViewById<EditText>(R.id.etTopic) != null }
        payment.findViewById<EditText>(R.id.etTopic).setText("Theaterkarten")
        payment.findViewById<RichEditor>(R.id.re_message).setText("Bitte bar mitgeben")
        // Next moves from topic and text to the recipient list, where tapRecipient picks the pupil
        // by id.
        tapToolbarItem(payment, R.id.action_next)
        tapRecipient(payment, "pupil-1")
        // Answers stand on; the teacher may turn Signature on.
        assertTrue(payment.findViewById<View>(R.id.cb_answers).findViewById<CompoundButton>(R.id.swSwitcher).isChecked)
        if (signature) tap(payment.findViewById<View>(R.id.cb_signature).findViewById(R.id.swSwitcher))
        // Nothing is stored yet at this send; the wait on the currency below is what shows the
        // screen has reached its amount step.
        tapToolbarItem(payment, R.id.action_send)
        // The amount stands beside the school's currency, once that is loaded.
        idleUntil { payment.findViewById<TextView?>(R.id.tv_currency)?.text?.isNotEmpty() == true }
        return payment
    }

    /** Writes the request for 8 euros in cash for Lena through the editor's steps (with Signature on if [signature]) and sends it; gives [main]. */
    private fun sendPaymentRequest(main: Activity, signature: Boolean = false): Activity {
        val payment = amountStep(main, signature)
        payment.findViewById<EditText>(R.id.et_payment_value).setText("8")
        // Passing R.id.tb_payment taps the item on the payment step's own toolbar rather than the
        // editor's.
        tapToolbarItem(payment, R.id.action_next, R.id.tb_payment)

        val bankTransfer = { payment.findViewById<CompoundButton?>(R.id.sc_bank_transfer_option) }
        // Waits until bank transfer is shown and checked, so the tap below turns it off rather
        // than on.
        idleUntil { bankTransfer()?.isShown == true && bankTransfer()!!.isChecked }
        tap(bankTransfer()!!)
        assertTrue(payment.findViewById<CompoundButton>(R.id.sc_cash_option).isChecked)
        tapToolbarItem(payment, R.id.action_send, R.id.tb_payment)
        idleUntil { payment.findViewById<EditText>(R.id.notes) != null }
        payment.findViewById<EditText>(R.id.notes).setText("Theaterkarten 8 Euro bar")
        // The notify button enables asynchronously, so the wait comes before the tap.
        idleUntil { payment.findViewById<View>(R.id.notify_recipients_btn).isEnabled }
        tap(payment.findViewById(R.id.notify_recipients_btn))
        // Tapping notify raises a confirmation dialog; its positive button sends the request.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        // The editor finishing marks the send as done, so callers can read the stored rows once
        // this returns.
        idleUntil { payment.isFinishing }
        return main
    }
}
