package com.renvirix.presentation.screen.userprofile

import android.os.Looper
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.ui.activities.LoginActivity_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class UserProfileActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theProfileShowsTheTeachersNameAndItsLogOutButtonLogsOut() {
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java).setup().get()
        val firstName = activity.findViewById<TextView>(R.id.et_profile_first_name)
        val deadline = System.currentTimeMillis() + 10_000
        while (firstName.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals("Tina", firstName.text.toString())

        activity.findViewById<TextView>(R.id.btn_logout_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginActivity_::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
