package com.renvirix.presentation.screen.main

import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main_class.MainClassFragment
import com.renvirix.ui.views.CustomBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.renvirix.app.SchoolFoxApplication_

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MainActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun mainScreenOpensWithItsBottomNavigationTabs() {
        val activity = app.openMain()
        val navigation = activity.findViewById<CustomBottomNavigation>(R.id.btm_navigation_bar)
        idleUntil { navigation.menu.size() > 0 }

        assertTrue(navigation.menu.size() > 0)
        assertEquals(R.id.navigation_class, navigation.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MainClassFragment.TAG) is MainClassFragment)
    }
}
