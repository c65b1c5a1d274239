package com.renvirix.presentation.screen.start

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renvirix.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.endWorkManager

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class StartActivityTest {

    private val controller = Robolectric.buildActivity(StartActivity::class.java)

    // Each test's Application starts Koin again. The start screen ends too: left started, the app's
    // count of started screens (a static) would tell every later test that the app is in the foreground.
    @After
    fun stopTheApp() {
        controller.pause().stop().destroy()
        stopKoin()
        endWorkManager()
    }

    @Test
    fun startScreenShowsStartFragmentThenTheNewAppPopUp() {
        val shown = mutableListOf<Fragment>()
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                shown += f
            }
        }, false)
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()

        // StartFragment checks the session; signed out on a first start, it hands over to the new-app pop-up.
        assertTrue(shown.first() is StartFragment)
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) is NewAppPopUpFragment)
    }
}
