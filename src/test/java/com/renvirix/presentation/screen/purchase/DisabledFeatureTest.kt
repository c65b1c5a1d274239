/*
 * Robolectric test that a class on the basic plan cannot use the absences tab: tapping the tab on
 * the pupil list starts the contact-sales lock screen, whose second title names the plus plan.
 */
package com.renvirix.presentation.screen.purchase

import android.view.View
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesActivity
import com.renvirix.presentation.screen.purchase.disabled.DisabledFeatureListToContactSalesActivity
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class DisabledFeatureTest {

    /** Class 1a has the basic plan. */
    @get:Rule
    val app = SignedInToAClass()

    /**
     * Tapping the absences tab of a basic class starts the lock screen rather than showing
     * absences.
     */
    @Test
    fun theAbsencesTabOfABasicClassShowsThePlusFeatureLock() {
        val main = app.openMain()
        // The pupil-list card appears only after the main screen loads, so it is waited for before
        // the tap.
        idleUntil { main.findViewById<View?>(R.id.cv_pupil_list) != null }
        tap(main.findViewById<View>(R.id.cv_pupil_list))
        val pupils = startedBy<PupilsAndAbsencesActivity>(main)
        // Tab index 1 is the absences tab.
        tap(pupils.tabLayout.getTabAt(1)!!.view)

        // The lock screen is started by the pupil list itself.
        val lock = startedBy<DisabledFeatureListToContactSalesActivity>(pupils)
        // The second title must equal the plus-plan text.
        assertEquals(lock.getString(R.string.feature_available_in_plus_plan), lock.findViewById<TextView>(R.id.tv_title2).text.toString())
    }
}
