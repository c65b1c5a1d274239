/*
 * Robolectric test of the absences tab on the pupil list of class 1b: the teacher opens the list
 * from the main screen's card, switches to the tab and finds Emma's row carrying the illness
 * reason text.
 */
package com.renvirix.presentation.screen.pupilsabsences

import android.view.View
import android.view.ViewGroup
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Class 1b is on a plan whose absences tab opens, unlike class 1a in DisabledFeatureTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PupilsAndAbsencesActivityTest {

    /** Emma of class 1b is reported ill until the end of 2030. */
    @get:Rule
    val app = SignedInToAClass(entry = "1b")

    @Test
    fun theAbsencesTabOfThePupilListShowsTodaysAbsences() {
        val main = app.openMain()
        // The card is looked up as nullable because it appears only after the main screen has
        // loaded.
        idleUntil { main.findViewById<View?>(R.id.cv_pupil_list) != null }
        tap(scrolledTo(main.findViewById<View>(R.id.cv_pupil_list)))
        val pupils = startedBy<PupilsAndAbsencesActivity>(main)
        // Tab index 1 is checked to be the absences tab before it is tapped.
        assertEquals(pupils.getString(R.string.absences), pupils.tabLayout.getTabAt(1)!!.text)

        tap(pupils.tabLayout.getTabAt(1)!!.view)
        val absence = rowWith(pupils.findViewById<ViewGroup>(R.id.rv_absences), "Emma Wolf")

        // The row's texts are the failure message, so a miss shows what the row did show.
        assertTrue(texts(absence).toString(), pupils.getString(R.string.absence_reason_illness) in texts(absence))
    }
}
