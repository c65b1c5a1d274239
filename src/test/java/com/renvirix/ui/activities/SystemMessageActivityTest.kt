/*
 * Sends a push to the messaging service and checks that the open class list reacts by starting
 * SystemMessageActivity_. The test builds that screen from the recorded intent, checks its topic,
 * taps OK, and waits until the backend row for the message is marked read and the screen is
 * finishing.
 */
package com.renvirix.ui.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.renvirix.MessagingService
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A push of a new system message reaches the open class list, which shows the message; OK marks it read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SystemMessageActivityTest {

    @get:Rule
    val app = SignedInToAClass(entry = null)

    @Test
    fun aPushedSystemMessageIsShownAndMarkedAsReadOnOk() {
        val context = RuntimeEnvironment.getApplication()
        // The service is created by Robolectric and fed a RemoteMessage whose notificationType
        // equals the app's system-message type string.
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("app")
            .setData(mapOf("notificationType" to context.getString(R.string.notification_type_new_system_message))).build())
        var opened: Intent? = null
        // Each round drains every intent the class list has started, keeping the first for
        // SystemMessageActivity_; generateSequence stops at the first null, and other intents are
        // discarded.
        idleUntil {
            opened = generateSequence { shadowOf(app.classList).nextStartedActivity }
                .firstOrNull { it.component?.className == SystemMessageActivity_::class.java.name }
            opened != null
        }
        val screen = Robolectric.buildActivity(SystemMessageActivity_::class.java, opened).setup().get()
        assertEquals("Neu: die Klassenliste", screen.findViewById<TextView>(R.id.tv_system_message_topic).text.toString())

        tap(screen.findViewById<View>(R.id.btn_ok))
        // Reads the isRead flag from the backend row each time it is called, so it serves both as
        // the wait condition and as the final check.
        val isRead = { backendRow("SystemMessages", "system-message-1").get("isRead").asBoolean }
        idleUntil(isRead)
        assertTrue(screen.isFinishing)
        assertTrue(isRead())
    }
}
