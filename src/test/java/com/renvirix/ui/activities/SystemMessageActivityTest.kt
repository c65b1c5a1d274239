package com.renvirix.ui.activities

import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.events.SyncSystemMessagesEvent
import com.renvirix.data.facades.MSClient_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.online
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

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SystemMessageActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aSyncedSystemMessageIsShownAndMarkedAsReadOnOk() {
        online()
        val inventory = Robolectric.buildActivity(InventoryActivity_::class.java).setup().get()

        SchoolFoxApplication.getEventBus().postSticky(SyncSystemMessagesEvent(true))
        var opened: android.content.Intent? = null
        idleUntil {
            opened = generateSequence { shadowOf(inventory).nextStartedActivity }
                .firstOrNull { it.component?.className == SystemMessageActivity_::class.java.name }
            opened != null
        }
        val screen = Robolectric.buildActivity(SystemMessageActivity_::class.java, opened).setup().get()
        assertEquals("Neu: die Klassenliste", screen.findViewById<TextView>(R.id.tv_system_message_topic).text.toString())

        screen.findViewById<android.view.View>(R.id.btn_ok).performClick()
        val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
        val isRead = {
            client.request("GET", client.tableUrl("SystemMessages", "system-message-1", emptyMap()), null)
                .asJsonObject.get("isRead").asBoolean
        }
        idleUntil(isRead)
        assertTrue(screen.isFinishing)
        assertTrue(isRead())
    }
}
