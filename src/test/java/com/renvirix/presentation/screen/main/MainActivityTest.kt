package com.renvirix.presentation.screen.main

import android.os.Looper
import backend.Backend
import com.renvirix.R
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.presentation.screen.main_class.MainClassFragment
import com.renvirix.settings.SettingsFacade_
import com.renvirix.ui.views.CustomBottomNavigation
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import androidx.work.impl.WorkManagerImpl
import com.renvirix.app.SchoolFoxApplication_

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MainActivityTest {

    private lateinit var backend: Backend

    @Before
    fun signInToAClass() {
        val context = RuntimeEnvironment.getApplication()
        backend = startBackendSignedIn(context)
        SettingsFacade_.getInstance_(context).apply {
            setCurrentSchoolId("school-1")
            setCurrentClassId("class-1a")
        }
    }

    @After
    fun stopTheApp() {
        backend.stop()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun mainScreenOpensWithItsBottomNavigationTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navigation = activity.findViewById<CustomBottomNavigation>(R.id.btm_navigation_bar)
        assertTrue(navigation.menu.size() > 0)
        assertEquals(R.id.navigation_class, navigation.selectedItemId)
        assertTrue(activity.supportFragmentManager.findFragmentByTag(MainClassFragment.TAG) is MainClassFragment)
    }
}
