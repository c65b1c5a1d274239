package com.renvirix.presentation.screen.syncuserdata

import android.os.Looper
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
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

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SyncUserDataActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun afterSyncingTheInventoryOpens() {
        val activity = Robolectric.buildActivity(SyncUserDataActivity::class.java).setup().get()
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(InventoryActivity_::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
