package com.renvirix.presentation.screen.main

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.pupilschecklists.PupilsCheckListsFragment
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MainToolbarTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theFeedBellShowsOnTheFirstClassTabAndOneToolbarOnEachTab() {
        val main = app.openMain()
        val placeholder = main.findViewById<ViewGroup>(R.id.toolbar_placeholder)
        idleUntil { main.findViewById<View?>(R.id.iv_bell)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.iv_bell).isShown)

        val navigation = main.findViewById<BottomNavigationView>(R.id.btm_navigation_bar)
        idleUntil { navigation.menu.findItem(R.id.navigation_checklists) != null }
        tap(main.findViewById<View>(R.id.navigation_checklists))
        idleUntil { main.supportFragmentManager.findFragmentByTag(PupilsCheckListsFragment.TAG)?.isVisible == true }
        assertTrue(main.supportFragmentManager.findFragmentByTag(PupilsCheckListsFragment.TAG)!!.isVisible)
        assertEquals(1, placeholder.childCount)
        tap(main.findViewById<View>(R.id.navigation_class))
        idleUntil { main.findViewById<View>(R.id.iv_bell).isShown }
        assertEquals(1, placeholder.childCount)
        assertTrue(main.findViewById<View>(R.id.iv_bell).isShown)
    }
}
