/*
 * Robolectric test of the plan blocker for class 3c: opening the main screen starts the blocker,
 * which must not be skippable. The test builds that blocker from the recorded intent and taps its
 * OK button, which must lead to the class list screen.
 */
package com.renvirix.presentation.screen.purchase

import android.view.View
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.purchase.blocker.BlockerActivity
import com.renvirix.presentation.screen.tap
import com.renvirix.ui.activities.InventoryActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class BlockerActivityTest {

    /**
     * Class 3c is the class whose plan has expired.
     */
    @get:Rule
    val app = SignedInToAClass(entry = "3c")

    @Test
    fun theExpiredClassShowsItsBlockerWhoseOkButtonLeadsBackToTheClassList() {
        // Opening the main screen is what starts the blocker.
        app.openMain()
        val context = RuntimeEnvironment.getApplication()
        // The blocker is started through the application context, so the app's shadow records its
        // start.
        idleUntil { shadowOf(context).peekNextStartedActivity() != null }
        val shown = shadowOf(context).nextStartedActivity
        // The default is true, so a missing extra fails this check just as a skippable blocker
        // would.
        assertFalse("an expired class can't be skipped", shown.getBooleanExtra("EXTRA_CAN_BE_SKIPPED", true))
        // The blocker is built and set up by hand from the recorded intent, so its extras reach
        // it.
        val blocker = Robolectric.buildActivity(BlockerActivity::class.java, shown).setup().get()

        tap(blocker.findViewById<View>(R.id.btn_ok))
        idleUntil { shadowOf(blocker).peekNextStartedActivity() != null }

        // The OK button starts the class list screen.
        assertEquals(InventoryActivity_::class.java.name, shadowOf(blocker).nextStartedActivity.component?.className)
    }
}
