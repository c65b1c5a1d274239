/*
 * Tests of the class tab of the main screen for a teacher and for a parent. The helpers strip()
 * and shown() reach into MainClassFragment by its TAG, giving its tab strip and the child fragment
 * shown below it. Most tests call online() before opening the main screen, then poll with
 * idleUntil while data loads. They tap cards, tabs or links and check the fragment or activity
 * that follows. One test calls isMessagesEnabled and isFoxDriveEnabled on plain pairs, with no
 * screen at all.
 */
package com.renvirix.presentation.screen.main_class

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.presentation.model.main.BottomNavigationType
import com.renvirix.presentation.screen.childclassinfo.ChildClassInfoFragment
import com.renvirix.presentation.screen.classregister.dashboard.ClassRegisterDashboardFragment
import com.renvirix.presentation.screen.conversations.ConversationsFragment
import com.renvirix.presentation.screen.foxdrive.folder.main.FoxDriveMainFolderFragment
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.main.isFoxDriveEnabled
import com.renvirix.presentation.screen.main.isMessagesEnabled
import com.renvirix.presentation.screen.message.overview.MessagesFragment
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.pupilprofile.PupilProfileActivity
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.portfolio.main.PortfolioFragment
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesActivity
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.screen.timetable.TimetableActivity
import com.renvirix.ui.views.CustomBottomNavigation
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

    /**
     * online() runs before openMain, so it is already in effect while the main screen is set up.
     */
    private fun openMain(): MainActivity {
        online()
        return app.openMain()
    }

    /**
     * Throws if the class fragment is not added or has no view yet.
     */
    private fun MainActivity.strip(): TabLayout =
        supportFragmentManager.findFragmentByTag(MainClassFragment.TAG)!!.requireView().findViewById(R.id.tab_layout)

    @Test
    fun aTeachersClassTabShowsTheClassRegisterWithTodaysAbsences() {
        val activity = openMain()
        // The label expected is the absences text formatted with 0, so no absences are expected
        // today.
        val expected = activity.getString(R.string.pupil_absences, 0)
        idleUntil { activity.findViewById<TextView?>(R.id.tv_attendance_label)?.text?.toString() == expected }

        assertTrue(activity.shown() is ClassRegisterDashboardFragment)
        assertEquals(expected, activity.findViewById<TextView>(R.id.tv_attendance_label).text.toString())
        // 1a's register is active: none of the deactivated register's texts show.
        val deactivated = listOf(R.id.classRegisterDashboardDeactivatedTitle, R.id.classRegisterDashboardDeactivatedText, R.id.classRegisterDashboardDeactivatedHint)
            .map { activity.findViewById<TextView>(it) }
        // Comparing with an empty list makes a failure name each deactivated text that was shown.
        assertEquals(emptyList<String>(), deactivated.filter { it.isShown }.map { it.text.toString() })
    }

    @Test
    fun theClassRegistersTimetableCardOpensTheTimetableWhereTheTeacherChoosesHerClassesLessons() {
        val activity = openMain()
        idleUntil { activity.findViewById<View?>(R.id.cv_timetable)?.isShown == true }

        tap(activity.findViewById<View>(R.id.cv_timetable))
        val started = mutableListOf<Intent>()
        // nextStartedActivity removes one intent per call, so each one is kept in started; other
        // screens may start first, and polling stops once a timetable intent is among them.
        idleUntil { shadowOf(activity).nextStartedActivity?.let { started.add(it) }; started.any { it.component?.className == TimetableActivity::class.java.name } }
        // single fails if the card started the timetable more than once.
        val intent = started.single { it.component?.className == TimetableActivity::class.java.name }
        val timetable = Robolectric.buildActivity(TimetableActivity::class.java, intent).setup().get()
        // The choose button is only tapped once it is enabled, after the timetable has loaded.
        idleUntil { timetable.findViewById<View>(R.id.v_choose_timetable).isEnabled }
        tap(timetable.findViewById<View>(R.id.v_choose_timetable))
        idleUntil { timetable.findViewById<ViewGroup?>(R.id.rv_choose_timetable_type) != null }
        // The row holding the "classes" type text is found, and its inner layout takes the tap.
        tap(rowWith(timetable.findViewById(R.id.rv_choose_timetable_type), timetable.getString(R.string.timetable_type_classes))
            .findViewById<View>(R.id.cl_choose_type_of_timetable))
        idleUntil { timetable.findViewById<ViewGroup?>(R.id.rv_choose_timetable) != null }
        // In the list of classes, the row reading "1a" is chosen.
        tap(rowWith(timetable.findViewById(R.id.rv_choose_timetable), "1a").findViewById<View>(R.id.cl_choose_timetable))

        // Gives an empty list until the timetable list exists.
        val lessons = { timetable.findViewById<ViewGroup?>(R.id.rv_timetable)?.let { texts(it) }.orEmpty() }
        // Englisch is the last of the three expected lessons, so the test waits for it.
        idleUntil { "Englisch" in lessons() }
        assertEquals("1a", timetable.findViewById<TextView>(R.id.tv_class_name).text.toString())
        // filter drops times and all other texts but keeps their order, so the lessons must read
        // Deutsch, Mathe, Englisch in that order.
        assertEquals(listOf("Deutsch", "Mathe", "Englisch"), lessons().filter { it in setOf("Deutsch", "Mathe", "Englisch") })
    }

    @Test
    fun eachTabOfTheClassTabOpensItsScreen() {
        val activity = openMain()
        // strip() is read again on each poll, because the tabs are added after the screen opens.
        idleUntil { activity.strip().tabCount == 4 }
        // The tab labels are compared as English text, so they depend on the test's locale.
        assertEquals(listOf("Class", "Drive", "Messages", "Portfolio"), (0 until 4).map { activity.strip().getTabAt(it)!!.text.toString() })

        // Tab 0 comes last: the register shows first (see the first test), so tapping it first
        // would change nothing, while tapping it after 3 proves the switch back.
        listOf(
            1 to FoxDriveMainFolderFragment::class.java,
            2 to MessagesFragment::class.java,
            3 to PortfolioFragment::class.java,
            0 to ClassRegisterDashboardFragment::class.java
        ).forEach { (position, screen) ->
            tap(activity.strip().getTabAt(position)!!.view)
            idleUntil { screen.isInstance(activity.shown()) }
            // The message names the fragment actually shown when the check fails.
            assertTrue("tab $position shows ${activity.shown()}", screen.isInstance(activity.shown()))
        }
    }

    @Test
    fun theMessagesLinkOfTheChatsBannerOpensTheClassMessages() {
        val activity = openMain()
        val navigation = activity.findViewById<CustomBottomNavigation>(R.id.btm_navigation_bar)
        // The conversations entry is added to the menu later, so the test waits for it before
        // tapping.
        idleUntil { navigation.menu.findItem(R.id.navigation_conversations) != null }
        tap(activity.findViewById<View>(R.id.navigation_conversations))
        val banner = { activity.supportFragmentManager.findFragmentByTag(ConversationsFragment.TAG)?.view?.findViewById<TextView>(R.id.tv_banners_massage) }
        idleUntil { banner()?.isShown == true }

        val text = banner()!!.text as Spanned
        // The banner must hold exactly one clickable span; its onClick is called directly with the
        // banner, as a tap on the link would.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(banner()!!)
        idleUntil { activity.shown() is MessagesFragment }

        assertTrue(activity.shown() is MessagesFragment)
        // Following the link switches the bottom bar to the class tab, and the strip selects its
        // Messages tab.
        assertEquals(R.id.navigation_class, navigation.selectedItemId)
        assertEquals("Messages", activity.strip().getTabAt(activity.strip().selectedTabPosition)!!.text.toString())
    }

    @Test
    fun thePupilListCardOpensThePupilList() {
        val activity = openMain()
        idleUntil { activity.findViewById<View?>(R.id.cv_pupil_list) != null }
        tap(activity.findViewById<View>(R.id.cv_pupil_list))
        // peekNextStartedActivity only looks without taking the intent, so the check below still
        // finds it.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(PupilsAndAbsencesActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun theDriveAndTheMessagesAreOffWhereTheClassTypeOrTheSchoolSaysSo() {
        // Each pair joins a navigation type with school properties. Per these checks, a team class
        // with no properties has messages off, and a class listing MESSAGES also has them off.
        assertEquals(false, (BottomNavigationType.TeamClass to emptyList<SchoolPropertiesType>()).isMessagesEnabled())
        assertEquals(false, (BottomNavigationType.Class to listOf(SchoolPropertiesType.MESSAGES)).isMessagesEnabled())
        assertEquals(false, (BottomNavigationType.Class to listOf(SchoolPropertiesType.FOX_DRIVE)).isFoxDriveEnabled())
        // A team class whose school lists FOX_DRIVE_PORTFOLIO has the drive on, while a class
        // listing FOX_DRIVE has it off.
        assertEquals(true, (BottomNavigationType.TeamClass to listOf(SchoolPropertiesType.FOX_DRIVE_PORTFOLIO)).isFoxDriveEnabled())
    }
}

/** What the class tab shows below its strip. */
private fun MainActivity.shown(): Fragment? =
    (supportFragmentManager.findFragmentByTag(MainClassFragment.TAG) as MainClassFragment)
        .childFragmentManager.findFragmentById(R.id.fl_tabs_fragment_container)

/** The parent taps his child Lena in the class list: the class tab shows her class and its teacher; its settings open her profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ParentsClassTabTest {

    // parent = true signs in a parent, whose class tab shows the child's class info instead of the
    // register.
    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun aParentsClassTabShowsTheChildsClassAndItsTeacherAndOpensTheChildsProfile() {
        online()
        val activity = app.openMain()
        // Both the fragment and a non-empty class name are awaited, as they arrive separately.
        idleUntil { activity.shown() != null && activity.findViewById<TextView?>(R.id.tv_child_class_name)?.text?.isNotEmpty() == true }

        // The message names the fragment shown when it is not the child's class info.
        assertTrue("shown: ${activity.shown()}", activity.shown() is ChildClassInfoFragment)
        assertEquals("1a", activity.findViewById<TextView>(R.id.tv_child_class_name).text.toString())
        val teachers = activity.findViewById<View>(R.id.lv_teachers_list)
        idleUntil { "Tina Lehrer" in texts(teachers) }
        // The teacher list must hold exactly this one text.
        assertEquals(listOf("Tina Lehrer"), texts(teachers))

        // The settings of the child's class open the child's profile.
        tap(activity.findViewById<View>(R.id.iv_settings))
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // The intent that the peek saw is taken now and used to build the profile.
        val profile = Robolectric.buildActivity(PupilProfileActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val firstName = profile.findViewById<TextView>(R.id.et_first_name)
        // The first name fills in after the profile loads, so the test waits until it is
        // non-empty.
        idleUntil { firstName.text.isNotEmpty() }
        assertEquals("Lena", firstName.text.toString())
    }
}
