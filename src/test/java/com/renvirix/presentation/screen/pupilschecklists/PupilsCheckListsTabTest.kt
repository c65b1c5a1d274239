package com.renvirix.presentation.screen.pupilschecklists

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PupilsCheckListsTabTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theChecklistsTabsHintIsItsTextNotAFormat() {
        val main = app.openMain()
        val navigation = main.findViewById<BottomNavigationView>(R.id.btm_navigation_bar)
        idleUntil { navigation.menu.findItem(R.id.navigation_checklists) != null }
        navigation.selectedItemId = R.id.navigation_checklists
        val expected = main.getString(R.string.hint_create_checklist_text_teachers)
        idleUntil { main.findViewById<TextView?>(R.id.tv_hint_message)?.text?.toString() == expected }

        val hint = main.findViewById<TextView>(R.id.tv_hint_message).text.toString()
        assertEquals(expected, hint)
        assertFalse(hint.contains("%"))
    }
}
