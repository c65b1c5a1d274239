/*
 * Three Robolectric tests of the class list and what a tapped class opens, each signed in by a
 * SignedInToAClass rule. The rule's parent and entry arguments set the role and the class tapped.
 * Each test reads the rule's classList, mainIntent or openMain. It then checks the list rows, the
 * ids the tap stored in SettingsFacade_ and the main screen. The ids come from the app's own
 * settings instance, so they hold whatever the tap wrote.
 */
package com.renvirix.presentation.screen.inventory

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.settings.SettingsFacade_
import com.renvirix.tapInClassList
import com.renvirix.ui.views.CustomBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** After sign-in the teacher's class list holds her school and classes; the tapped class opens the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ClassListTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun teacherSeesHerSchoolAndClassesAndTheTappedClassOpensTheMainScreen() {
        // The rule tapped 1a in it: the list is there.
        val rows = app.classList.findViewById<RecyclerView>(R.id.rv_inventory_list).children
        // mapNotNull keeps only rows that have a school-name view, so the list must hold exactly
        // one school header among its laid-out children.
        assertEquals(listOf("Volksschule Am Park"), rows.mapNotNull { it.findViewById<TextView>(R.id.tv_school_name)?.text?.toString() }.toList())
        // Class 2b must not appear as a class-name row in this teacher's list.
        assertFalse("another teacher's class", rows.any { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == "2b" })

        // The tap's intent must name MainActivity explicitly; !! fails the test if the intent has
        // no component.
        assertEquals(MainActivity::class.java.name, app.mainIntent.component!!.className)
        val context = RuntimeEnvironment.getApplication()
        val settings = SettingsFacade_.getInstance_(context)
        // The tap on 1a stored both its class and its school as current.
        assertEquals("class-1a", settings.currentClassId)
        assertEquals("school-1", settings.currentSchoolId)
        app.openMain()
        // Idling the main looper runs any start posted while the main screen was set up, so the
        // check below sees it.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null only if no activity was started at all.
        assertNull("no expiration screen for a class without an end", shadowOf(context).nextStartedActivity)
    }
}

/** The parent taps his child in the class list and gets a parent's tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ParentsClassListTest {

    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun parentTapsHisChildAndGetsTheParentsTabs() {
        val settings = SettingsFacade_.getInstance_(RuntimeEnvironment.getApplication())
        // For a parent, the tap on the child also stores the pupil as current.
        assertEquals("pupil-1", settings.currentPupilId)
        assertEquals("class-1a", settings.currentClassId)
        val navigation = app.openMain().findViewById<CustomBottomNavigation>(R.id.btm_navigation_bar)
        // The menu is filled after the screen opens, so the test waits for at least one item.
        idleUntil { navigation.menu.size() > 0 }
        assertNotNull(navigation.menu.findItem(R.id.navigation_conversations))
        // findItem gives null when the menu has no checklists entry.
        assertNull("a parent has no checklists", navigation.menu.findItem(R.id.navigation_checklists))
    }
}

/** The teacher goes from class 1b back to her class list and taps 1a: the main screen is 1a's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SecondClassListTest {

    @get:Rule
    val app = SignedInToAClass(entry = "1b")

    /**
     * Gives null until the toolbar's title view exists, which keeps the polling below from failing
     * early.
     */
    private fun title(main: MainActivity) =
        main.findViewById<View>(R.id.toolbar_placeholder).findViewById<TextView?>(R.id.tv_title)?.text?.toString()

    @Test
    fun theSecondTappedClassOpensWithItsName() {
        val first = app.openMain()
        idleUntil { title(first) == "1b" }
        assertEquals("1b", title(first))
        // A second tap in the same class list gives a new intent, and a second MainActivity is
        // built from it.
        val second = Robolectric.buildActivity(MainActivity::class.java, tapInClassList(app.classList, "1a")).setup().get()
        // Each activity is checked on its own title, so the second must show 1a while signed in
        // from 1b.
        idleUntil { title(second) == "1a" }
        assertEquals("1a", title(second))
    }
}
