/*
 * Checks that resetting the app's data leads back to a full class list. The test opens the profile
 * from the class list, scrolls to the reset row, taps it and confirms the alert. It then expects
 * SyncUserDataActivity to be started, builds it, and advances the main looper until the sync
 * screen starts the class list. Finally it builds that class list and looks for the row of class
 * 1a.
 */
package com.renvirix.presentation.screen.syncuserdata

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.classListRow
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.userprofile.UserProfileActivity
import com.renvirix.ui.activities.InventoryActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** On her profile the teacher resets the app's data: the sync screen fetches it afresh and the class list opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SyncUserDataActivityTest {

    /**
     * entry is null; the test starts from app.classList.
     */
    @get:Rule
    val app = SignedInToAClass(entry = null)

    @Test
    fun aResetDataIsSyncedAfreshAndTheClassListOpens() {
        tap(app.classList.findViewById<View>(R.id.btn_profile))
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(app.classList).nextStartedActivity).setup().get()
        // Two seconds of delayed main-looper work run before the reset row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // scrolledTo gives the reset row once it is in view, and the tap goes to it.
        tap(scrolledTo(profile.findViewById<View>(R.id.vg_reset_cache)))
        // The reset asks for confirmation first; the positive button starts it.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
        // Peeking leaves the intent for nextStartedActivity on the next line.
        idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        val sync = shadowOf(profile).nextStartedActivity
        assertEquals(SyncUserDataActivity::class.java.name, sync.component?.className)
        val activity = Robolectric.buildActivity(SyncUserDataActivity::class.java, sync).setup().get()
        // The sync screen pauses 3 s before it opens the class list.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); shadowOf(activity).peekNextStartedActivity() != null }

        val classList = shadowOf(activity).nextStartedActivity
        assertEquals(InventoryActivity_::class.java.name, classList.component?.className)
        // The new class list is built from the started intent and must contain class 1a again.
        assertNotNull(classListRow(Robolectric.buildActivity(InventoryActivity_::class.java, classList).setup().get(), "1a"))
    }
}
