package com.renvirix.presentation.screen.userprofile

import android.view.View
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.openDrawer
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.ui.activities.LoginActivity_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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
        val profile = openProfile(app)
        val firstName = profile.findViewById<TextView>(R.id.et_profile_first_name)
        idleUntil { firstName.text.isNotEmpty() }
        assertEquals("Tina", firstName.text.toString())
        // Before anything is picked, the app language row names the seeded teacher's language in itself.
        val appLanguage = profile.findViewById<TextView>(R.id.tv_profile_app_language)
        idleUntil { appLanguage.text.isNotEmpty() }
        assertEquals("Deutsch", appLanguage.text.toString())
        // A teacher's profile shows her phone field, not the parents' contact fields.
        val phones = { listOf(R.id.et_profile_teacher_phone, R.id.et_profile_parent_phone).map { profile.findViewById<View>(it).isShown } }
        idleUntil { phones() == listOf(true, false) }
        assertEquals(listOf(true, false), phones())

        // The button ends the profile, below the window: the user scrolls to it.
        tap(scrolledTo(profile.findViewById<View>(R.id.btn_logout_button)))
        idleUntil { shadowOf(profile).peekNextStartedActivity() != null }

        assertEquals(LoginActivity_::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)
    }
}

/** The profile screen, as the profile button of the main screen's drawer opens it. */
internal fun openProfile(app: SignedInToAClass): UserProfileActivity {
    val main = app.openMain()
    openDrawer(main)
    tap(main.findViewById<View>(R.id.btn_profile))
    return startedBy(main)
}
