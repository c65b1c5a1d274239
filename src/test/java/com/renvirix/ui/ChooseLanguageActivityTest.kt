/*
 * Runs the language-choice flow end to end under Robolectric, which only records started
 * activities instead of launching them. The test builds each screen itself from the intent the
 * previous screen started: class list, then profile, then language chooser. It picks English by
 * its index in Languages.app, goes back to the profile, and waits until the language field shows
 * English's title.
 */
package com.renvirix.ui

import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.Languages
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.userprofile.UserProfileActivity
import com.renvirix.presentation.screen.returnTo
import com.renvirix.ui.activities.ChooseLanguageActivity_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** On her profile (from the class list) the teacher picks English as the app's language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ChooseLanguageActivityTest {

    @get:Rule
    val app = SignedInToAClass(entry = null)

    @Test
    fun theTappedLanguageShowsOnTheProfile() {
        tap(app.classList.findViewById<View>(R.id.btn_profile))
        // The profile is created from the intent the class list recorded when its profile button
        // was tapped.
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(app.classList).nextStartedActivity).setup().get()
        val language = profile.findViewById<TextView>(R.id.tv_profile_app_language)
        // The profile is there once it shows her name.
        idleUntil { profile.findViewById<TextView>(R.id.et_profile_first_name).text.isNotEmpty() }
        // Advances the main looper clock by two seconds so delayed work on the profile finishes
        // before the language row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(scrolledTo(language))
        // The profile starts the chooser for a result; that request's intent carries what the
        // chooser needs.
        val request = shadowOf(profile).nextStartedActivityForResult
        val choose = Robolectric.buildActivity(ChooseLanguageActivity_::class.java, request.intent).setup().get()

        // The list position of English in Languages.app is passed as both position and row id of
        // the simulated click.
        val english = Languages.app.indexOf(Languages.ENGLISH)
        choose.findViewById<ListView>(R.id.languages_list).performItemClick(null, english, english.toLong())
        returnTo(profile, choose)
        // The expected text is English's title as the profile itself formats it.
        val title = Languages.ENGLISH.getTitle(profile, true)
        idleUntil { language.text.toString() == title }

        assertEquals(title, language.text.toString())
    }
}
