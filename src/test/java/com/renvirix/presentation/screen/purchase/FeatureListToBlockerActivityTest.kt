package com.renvirix.presentation.screen.purchase

import android.os.Looper
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.presentation.model.expiration.ExpirationScreen
import com.renvirix.presentation.screen.purchase.blocker.BlockerActivity
import com.renvirix.presentation.screen.purchase.featurelist.FeatureListToBlockerActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FeatureListToBlockerActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aLockedFeatureShowsItsFeatureListAndNextOpensTheBlocker() {
        val screen = ExpirationScreen.FeatureListAndBlocker(
            "Your plan", "has ended", "today", "These features are locked",
            "Plan ended", "Contact your school", "to go on", "Ask your admin", "school-1"
        )
        val intent = ExpirationHelper.getIntent(RuntimeEnvironment.getApplication(), screen)
        val activity = Robolectric.buildActivity(FeatureListToBlockerActivity::class.java, intent).setup().get()
        assertEquals("has ended", activity.findViewById<TextView>(R.id.tv_title2).text.toString())

        activity.findViewById<TextView>(R.id.btnNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BlockerActivity::class.java.name, next.component?.className)
    }
}
