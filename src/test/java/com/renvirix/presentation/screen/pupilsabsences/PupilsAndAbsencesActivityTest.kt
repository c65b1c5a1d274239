package com.renvirix.presentation.screen.pupilsabsences

import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PupilsAndAbsencesActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun openingShowsThePupilsAndTheAbsencesTab() {
        val activity = Robolectric.buildActivity(PupilsAndAbsencesActivity::class.java).setup().get()

        val tabs = activity.tabLayout
        assertEquals(2, tabs.tabCount)
        assertEquals(activity.getString(R.string.absences), tabs.getTabAt(1)!!.text)
    }
}
