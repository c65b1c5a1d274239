/*
 * Covers signing a message that asks for the parent's signature. sign waits for the sign button on
 * the message details and takes the signature pad request that details started for a result. It
 * builds the pad, draws a stroke with draw, presses done in the toolbar and confirms the alert.
 * returnTo hands the pad's result back to details, and sign then waits until the backend row mrp-3
 * is marked signed. The first test reopens the message to check the signer; the second hands over
 * to the teacher and reads the signatures list.
 */
package com.renvirix.presentation.screen.signaturepadactivity

import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.daimajia.swipe.SwipeLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.inSight
import com.renvirix.presentation.screen.message.overview.openMessage
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.startedForResult
import com.renvirix.presentation.screen.message.overview.startedScreen
import com.renvirix.presentation.screen.message.overview.swipedOpen
import com.renvirix.presentation.screen.message.nextUserTakesOver
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.screen.returnTo
import com.renvirix.ui.activities.MessageDetailsActivity_
import com.renvirix.ui.activities.SignaturesActivity_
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

/**
 * Lena's father opens the message that asks for his signature, signs it on the pad and sends it; it then stands signed
 * by him, also in the teacher's signatures list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SignMessageTest {

    /**
     * parent = true makes the rule's user the parent who signs in both tests.
     */
    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun aDrawnSignatureSignsTheMessage() {
        val main = openMessagesTab(app)
        sign(openMessage(main, "Elterngespräch"))

        // Opened again, the message shows him as its signer and asks for no signature.
        val again = openMessage(main, "Elterngespräch")
        // The lambda gives an empty string until the label is shown, so the wait ends only on
        // visible signer text.
        val signer = { again.findViewById<TextView?>(R.id.tv_signed_by)?.takeIf { it.isShown }?.text?.toString().orEmpty() }
        idleUntil { signer().isNotEmpty() }
        assertTrue(signer().contains("Paul Huber"))
        assertFalse(again.findViewById<View>(R.id.sign_message_btn).isShown)
    }

    @Test
    fun theTeachersSignaturesListNamesTheSigner() {
        val main = openMessagesTab(app)
        sign(openMessage(main, "Elterngespräch"))

        // The teacher signs in on the same main screen and opens class 1a.
        val teacher = nextUserTakesOver(main, "teacher@school.example", "Teacher-2024", "1a")
        // Swiping the message's row from the right edge reveals the signatures action that is
        // tapped.
        tap(swipedOpen(teacher, "Elterngespräch", SwipeLayout.DragEdge.Right).findViewById(R.id.rl_signatures_list))
        val signatures = Robolectric.buildActivity(SignaturesActivity_::class.java, startedScreen(teacher, SignaturesActivity_::class.java))
            .setup().get()
        // Lena's row is found by the recipient_parents text formatted with her name.
        val lena = rowWith(signatures.findViewById(R.id.signatures_list), signatures.getString(R.string.recipient_parents, "Lena Huber"))

        // If the check fails, the message lists the row's texts.
        assertTrue(texts(lena).toString(), texts(lena).any { "Paul Huber" in it })
    }

    /** Lena's father signs the opened message on the pad, sends it and confirms; once the backend has it signed. */
    private fun sign(details: MessageDetailsActivity_) {
        idleUntil { details.findViewById<TextView?>(R.id.sign_message_btn)?.isShown == true }
        tap(details.findViewById(R.id.sign_message_btn))
        // The pad is started for a result, so its result must be handed back to details (returnTo
        // below).
        val request = startedForResult(details, SignaturePadActivity::class.java)
        val pad = Robolectric.buildActivity(SignaturePadActivity::class.java, request.intent).setup().get()
        idleUntil { pad.findViewById<View?>(R.id.signature_pad) != null }

        draw(pad.findViewById(R.id.signature_pad))
        // Done is reached through the toolbar menu and is followed by a confirmation alert, whose
        // positive button sends the signature.
        pad.findViewById<Toolbar>(R.id.tb_class_signature_pad_toolbar).menu.performIdentifierAction(R.id.action_done, 0)
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        returnTo(details, pad)
        // isSigned may be missing from the row; the ?. and == true treat that as not signed.
        val signed = { backendRow("MessageRelatedPupils", "mrp-3").get("isSigned")?.asBoolean == true }
        idleUntil(signed)
        assertTrue(signed())
    }

    /** A stroke across the pad, as a finger draws it. */
    private fun draw(view: View) {
        // Touch events go to the pad only once it is in sight.
        idleUntil { inSight(view) }
        // Every event shares this down time; each event time is 50 ms after the previous one.
        val start = SystemClock.uptimeMillis()
        // Traced: DOWN (20, 50) at 0 ms, MOVE (100, 70) at 50, MOVE (200, 90) at 100, UP (300,
        // 110) at 150; y grows by 20 per step and the meta state is 0.
        listOf(MotionEvent.ACTION_DOWN to 20f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 300f)
            .forEachIndexed { i, (action, x) ->
                view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 50L, action, x, 50f + i * 20, 0))
            }
    }
}
