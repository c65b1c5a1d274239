package com.renvirix.presentation.screen.main_class

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.classregister.dashboard.ClassRegisterDashboardFragment
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.timetable.TimetableActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MainClassFragmentTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aTeachersClassTabShowsTheClassRegisterWithTodaysAbsences() {
        online()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val expected = activity.getString(R.string.pupil_absences, 0)
        val deadline = System.currentTimeMillis() + 10_000
        while (activity.findViewById<TextView?>(R.id.tv_attendance_label)?.text?.toString() != expected &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val mainClass = activity.supportFragmentManager.findFragmentByTag(MainClassFragment.TAG) as MainClassFragment
        assertTrue(mainClass.childFragmentManager.findFragmentById(R.id.fl_tabs_fragment_container) is ClassRegisterDashboardFragment)
        assertEquals(expected, activity.findViewById<TextView>(R.id.tv_attendance_label).text.toString())
    }

    @Test
    fun theClassRegistersTimetableCardOpensTheClassesTimetable() {
        online()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View?>(R.id.cv_timetable)?.isShown == true }

        activity.findViewById<View>(R.id.cv_timetable).performClick()
        val started = mutableListOf<String?>()
        idleUntil { started.add(shadowOf(activity).nextStartedActivity?.component?.className); TimetableActivity::class.java.name in started }

        assertTrue(TimetableActivity::class.java.name in started)
    }
}
