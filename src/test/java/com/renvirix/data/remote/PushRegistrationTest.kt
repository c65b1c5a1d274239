/*
 * Runs push registration end to end against the backend. A new token starts
 * RegistrationPushesService_, and its rows are read back. Logging out from the profile screen
 * starts UnRegistrationPushesService_, after which the rows are gone. Robolectric does not run
 * started services, so run() builds and starts each one by hand with the intent the app produced.
 */
package com.renvirix.data.remote

import android.app.Service
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.userprofile.UserProfileActivity
import com.renvirix.signInOnLoginScreen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PushRegistrationTest {

    @get:Rule
    val app = SignedInToAClass(entry = null)

    /** Runs a started intent service as Android would. */
    private fun <T : Service> run(service: Class<T>, intent: Intent) =
        Robolectric.buildService(service, intent).create().startCommand(0, 1)

    @Test
    fun theDeviceIsRegisteredForTheUsersPushesAndLoggingOutRemovesIt() {
        val context = RuntimeEnvironment.getApplication()
        // With Play services (which Robolectric lacks) MessagingService.onNewToken starts the registration with the new token.
        run(RegistrationPushesService_::class.java, RegistrationPushesService_.intent(context).extra("EXTRA_NEW_TOKEN", "fcm-token-1").get())
        // Registration finishes asynchronously, so the test waits for both rows before it reads
        // them.
        idleUntil { backendRows("PushRegistrations").size == 2 }
        val registrations = backendRows("PushRegistrations")
        assertEquals(setOf("fcm-token-1"), registrations.map { it.get("pnsHandle").asString }.toSet())
        // Taken together, the tags of all rows hold one distinct value, built from the signed-in
        // user's id.
        assertEquals(listOf("user-teacher_SchoolFox"), registrations.flatMap { it.getAsJsonArray("tags").map { tag -> tag.asString } }.distinct())

        app.classList.findViewById<View>(R.id.btn_profile).performClick()
        // Robolectric only records that an activity was started, so the profile screen is built
        // from the intent the class list started.
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(app.classList).nextStartedActivity).setup().get()
        profile.findViewById<TextView>(R.id.btn_logout_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the started services one by one until the unregistration one turns up. first
        // throws when the queue runs out without it.
        val unregister = generateSequence { shadowOf(context).nextStartedService }
            .first { it.component?.className == UnRegistrationPushesService_::class.java.name }
        run(UnRegistrationPushesService_::class.java, unregister)
        // Signed out, the app reads no tables; the teacher signs in again.
        signInOnLoginScreen("teacher@school.example", "Teacher-2024")
        // backendRows reads through the app's client, which is only signed in again on the line
        // above, so the wait comes after sign-in.
        idleUntil { backendRows("PushRegistrations").isEmpty() }

        assertEquals(0, backendRows("PushRegistrations").size)
    }
}
