/*
 * Follows a signed-out link carrying school, tenant and lesson parameters. DeepLinksActivity
 * starts LoginWebSsoActivity, whose url extra holds a loginId. The test makes the test backend's
 * sign-on provider answer for that loginId, then feeds RESULT_OK back to the link activity, which
 * must go on to start MainActivity.
 */
package com.renvirix.presentation.screen.deepLinks.main

import android.app.Activity
import android.net.Uri
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.deepLinks.openLink
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.sso_auth.login.LoginWebSsoActivity
import com.renvirix.ssoProviderReturns
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class UntisLessonLinkTest {

    @get:Rule
    val app = SignedInToAClass(login = null)

    @Test
    fun aSignedOutParentsUntisLessonLinkSignsInThroughUntisAndOpensTheMainScreen() {
        val links = openLink("https://web.edu-portal.example/login?schoolKey=vs-am-park&tenantId=1001&lessonId=4711")
        idleUntil { shadowOf(links).peekNextStartedActivity() != null }
        val page = shadowOf(links).nextStartedActivity
        assertEquals(LoginWebSsoActivity::class.java.name, page.component?.className)
        // The loginId is read from the started page's url, so the backend answer below matches the
        // attempt the app made.
        val loginId = Uri.parse(page.getStringExtra("url")).getQueryParameter("loginId")
        // The provider key and the JSON with loginId and ssoId define what the backend reports for
        // this sign-on.
        ssoProviderReturns(app.backend, "untis", """{"loginId": "$loginId", "ssoId": "untis-paul-huber"}""")

        // The sign-on page is never run; receiveResult delivers an OK result with no data to the
        // link activity, as if the page had finished.
        shadowOf(links).receiveResult(page, Activity.RESULT_OK, null)
        idleUntil { shadowOf(links).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(links).nextStartedActivity.component?.className)
    }
}
