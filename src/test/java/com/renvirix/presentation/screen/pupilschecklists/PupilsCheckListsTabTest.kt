package com.renvirix.presentation.screen.pupilschecklists

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The checklists tab of class 1a lists the class's checklists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PupilsCheckListsTabTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theTabListsTheClassesChecklists() {
        val main = openChecklistsTab(app)
        val list = { main.findViewById<RecyclerView?>(R.id.rv_checklists)?.apply { measure(0, 0); layout(0, 0, 500, 1000) } }
        idleUntil { list()?.let { "Ausflug bezahlt" in texts(it) } == true }

        assertTrue("Ausflug bezahlt" in texts(list()!!))
    }
}

/** Class 1b has no checklist yet: its tab shows the hint to create one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EmptyCheckListsTabTest {

    @get:Rule
    val app = SignedInToAClass(entry = "1b")

    @Test
    fun theHintIsItsTextNotAFormat() {
        val main = openChecklistsTab(app)
        val expected = main.getString(R.string.hint_create_checklist_text_teachers)
        idleUntil { main.findViewById<TextView?>(R.id.tv_hint_message)?.text?.toString() == expected }

        val hint = main.findViewById<TextView>(R.id.tv_hint_message).text.toString()
        assertEquals(expected, hint)
        assertFalse(hint.contains("%"))
    }
}

/** The main screen with its checklists tab tapped. */
private fun openChecklistsTab(app: SignedInToAClass): MainActivity {
    online()
    val main = app.openMain()
    val navigation = main.findViewById<BottomNavigationView>(R.id.btm_navigation_bar)
    idleUntil { navigation.menu.findItem(R.id.navigation_checklists) != null }
    main.findViewById<View>(R.id.navigation_checklists).performClick()
    return main
}
