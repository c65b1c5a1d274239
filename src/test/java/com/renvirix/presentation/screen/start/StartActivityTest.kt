package com.renvirix.presentation.screen.start

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.work.impl.WorkManagerImpl
import com.renvirix.app.SchoolFoxApplication_

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class StartActivityTest {

    // Each test's Application starts Koin again.
    @After
    fun stopTheApp() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun startScreenShowsStartFragment() {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()

        assertTrue(activity.supportFragmentManager.findFragmentByTag(StartFragment.TAG) is StartFragment)
    }
}
