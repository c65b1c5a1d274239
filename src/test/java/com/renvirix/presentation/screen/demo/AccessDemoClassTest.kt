/*
 * Walks from registration's no-code link to AccessDemoClassActivity: enter an address, agree,
 * continue, then resend, expecting the success toast. The private tap overload waits until the
 * button is shown and enabled and advances the main looper before tapping, so buttons tapped in
 * quick succession still react.
 */
package com.renvirix.presentation.screen.demo

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.registration.openRegistration
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.view.CustomEditText
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class AccessDemoClassTest {

    @get:Rule
    val app = SignedInToAClass(login = null)

    /** Registration's "no code" leads to the demo class; one sent to an address can be sent again. */
    @Test
    fun aDemoClassSentToAnAddressCanBeSentAgain() {
        val registration = openRegistration()
        idleUntil { registration.findViewById<View?>(R.id.tv_no_code)?.isShown == true }
        tap(registration.findViewById<View>(R.id.tv_no_code))
        val demo = startedBy<AccessDemoClassActivity>(registration)
        // The private overload is used for each of the activity's buttons, so every tap in this
        // flow goes through the same wait and looper advance.
        tap(demo, R.id.btn_create_demo_class)
        idleUntil { demo.findViewById<View?>(R.id.cb_agree) != null }
        demo.findViewById<CustomEditText>(R.id.et_email).setText("new.teacher@school.example")
        tap(demo, R.id.cb_agree)
        tap(demo, R.id.btn_continue)

        // The confirmation shows the address typed before continuing.
        idleUntil { demo.findViewById<TextView?>(R.id.tv_email)?.isShown == true }
        assertEquals("new.teacher@school.example", demo.findViewById<TextView>(R.id.tv_email).text.toString())
        tap(demo, R.id.btn_resend)
        // Any toast text ends the wait; the next line checks that it is the sent-successfully
        // string.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(demo.getString(R.string.msg_sent_successfully), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Looks the view up by id on every call, so a view replaced between steps is still found.
     */
    private fun tap(demo: AccessDemoClassActivity, id: Int) {
        idleUntil { demo.findViewById<View?>(id)?.let { it.isShown && it.isEnabled } == true }
        // Each button lets one click through per half second of uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(demo.findViewById<View>(id))
    }
}
