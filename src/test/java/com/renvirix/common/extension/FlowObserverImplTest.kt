/*
 * Checks that collectIn collects a StateFlow only while the activity is at least started. The test
 * uses a bare ComponentActivity under Robolectric and runs the main looper after each change so
 * delivery can happen.
 */
package com.renvirix.common.extension

import android.os.Looper
import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class FlowObserverImplTest {

    @Test
    fun collectsOnlyWhileStarted() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        val flow = MutableStateFlow(1)
        val seen = mutableListOf<Int>()
        // The activity is only created at this point, so nothing is collected yet.
        flow.collectIn(controller.get()) { seen.add(it) }

        controller.start()
        flow.value = 2
        shadowOf(Looper.getMainLooper()).idle()
        controller.stop()
        flow.value = 3
        shadowOf(Looper.getMainLooper()).idle()
        // Starting delivers the current value 1, then 2; the value 3, set while stopped, is not
        // seen.
        assertEquals(listOf(1, 2), seen)

        // Restarting collects afresh, and a StateFlow hands over its current value, so 3 arrives.
        controller.restart()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2, 3), seen)
    }
}
