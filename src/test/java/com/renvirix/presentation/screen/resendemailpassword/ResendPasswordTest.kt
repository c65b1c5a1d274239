/*
 * Checks both answers of the forgot-password request. The test opens "can't log in" from the login
 * form and builds CantLoginActivity from the login screen's started intent. It then opens the
 * forgot-password part and calls send twice on the same screen. send clears the recorded alert
 * dialogs, enters the address, taps resend and waits for a new alert, whose message is compared
 * with a string resource.
 */
package com.renvirix.presentation.screen.resendemailpassword

import android.os.Looper
import android.view.View
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.openLoginScreen
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.view.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** "Can't log in?" on the login screen, then "forgot password": the mail goes to a known address only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ResendPasswordTest {

    @get:Rule
    val app = SignedInToAClass(login = null)

    @Test
    fun anUnknownAddressGetsTheNoAccountAnswerAndAKnownOneThePasswordMail() {
        val (login, form) = openLoginScreen()
        tap(form.findViewById(R.id.tv_cant_login))
        // The activity is built from the intent that the login screen's tap recorded.
        val cantLogin = Robolectric.buildActivity(CantLoginActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        tap(cantLogin.findViewById(R.id.vg_forgot_password))
        // The resend button exists only after the forgot-password part has been opened.
        idleUntil { cantLogin.findViewById<View?>(R.id.btn_resendEmailPassword) != null }

        send(cantLogin, "nobody@school.example")
        assertEquals(cantLogin.getString(R.string.reset_password_email_unknown), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())

        send(cantLogin, "teacher@school.example")
        assertEquals(cantLogin.getString(R.string.sent_email_known), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    private fun send(screen: CantLoginActivity, email: String) {
        // After the reset, getLatestAlertDialog is null until this send answers, so neither the
        // wait nor the assert can pick up the previous send's dialog.
        ShadowAlertDialog.reset()
        screen.findViewById<CustomEditText>(R.id.et_email).setText(email)
        // Two seconds of delayed main-looper work run between entering the address and the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(screen.findViewById(R.id.btn_resendEmailPassword))
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
    }
}
