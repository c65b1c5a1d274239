package com.renvirix.presentation.screen.syncuserdata

import android.os.Looper
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.tapInClassList
import com.renvirix.ui.activities.InventoryActivity_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The server ended the teacher's session: tapping her class sends her through the sync screen back to the class list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SyncUserDataActivityTest {

    @get:Rule
    val app = SignedInToAClass(entry = null)

    @Test
    fun anEndedSessionIsSyncedAfreshAndTheClassListOpens() {
        // The stand-in backend forgets its sessions, as a server whose tokens expired.
        (app.backend.javaClass.getDeclaredField("sessions").apply { isAccessible = true }.get(app.backend) as MutableMap<*, *>).clear()

        val sync = tapInClassList(app.classList, "1a")
        assertEquals(SyncUserDataActivity::class.java.name, sync.component?.className)
        val activity = Robolectric.buildActivity(SyncUserDataActivity::class.java, sync).setup().get()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(InventoryActivity_::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
