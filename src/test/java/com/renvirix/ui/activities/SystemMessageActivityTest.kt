package com.renvirix.ui.activities

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.events.SyncSystemMessagesEvent
import com.renvirix.data.facades.MSClient_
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
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SystemMessageActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    private fun awaitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSyncedSystemMessageIsShownAndMarkedAsReadOnOk() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val inventory = Robolectric.buildActivity(InventoryActivity_::class.java).setup().get()

        SchoolFoxApplication.getEventBus().postSticky(SyncSystemMessagesEvent(true))
        var opened: android.content.Intent? = null
        awaitUntil {
            opened = generateSequence { shadowOf(inventory).nextStartedActivity }
                .firstOrNull { it.component?.className == SystemMessageActivity_::class.java.name }
            opened != null
        }
        val screen = Robolectric.buildActivity(SystemMessageActivity_::class.java, opened).setup().get()
        assertEquals("Neu: die Klassenliste", screen.findViewById<TextView>(R.id.tv_system_message_topic).text.toString())

        screen.findViewById<android.view.View>(R.id.btn_ok).performClick()
        val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
        awaitUntil {
            client.request("GET", client.tableUrl("SystemMessages", "system-message-1", emptyMap()), null)
                .asJsonObject.get("isRead").asBoolean
        }
        assertTrue(screen.isFinishing)
        assertTrue(client.request("GET", client.tableUrl("SystemMessages", "system-message-1", emptyMap()), null)
            .asJsonObject.get("isRead").asBoolean)
    }
}
