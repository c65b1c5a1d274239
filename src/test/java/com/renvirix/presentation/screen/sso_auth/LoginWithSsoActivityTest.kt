package com.renvirix.presentation.screen.sso_auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.settings.SettingsFacade_
import com.renvirix.ssoProviderReturns
import com.renvirix.ui.activities.InventoryActivity_
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.sso_auth.login.LoginWebSsoActivity
import com.renvirix.presentation.screen.sso_auth.login.LoginWithSsoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class LoginWithSsoActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aChosenProviderOpensItsLoginPageWhichReturnsOnSuccess() {
        val (_, page) = chooseBildungsportal()
        assertEquals(LoginWebSsoActivity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("url")!!.startsWith("https://api.edu-portal.example/sso/bildungsportal/login?loginId="))

        val web = Robolectric.buildActivity(LoginWebSsoActivity::class.java, page).setup().get()
        val success = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://api.edu-portal.example/sso-success")
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(web.webview).webViewClient.shouldOverrideUrlLoading(web.webview, success)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(web.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
    }

    @Test
    fun afterTheSuccessRedirectThePersonTheProviderKnowsIsSignedIn() {
        val (login, page) = chooseBildungsportal()
        val loginId = Uri.parse(page.getStringExtra("url")).getQueryParameter("loginId")
        ssoProviderReturns(app.backend, "bildungsportal", """{"loginId": "$loginId", "ssoId": "bildungsportal-paul-huber"}""")

        shadowOf(login).receiveResult(page, Activity.RESULT_OK, null)
        var next: Intent? = null
        idleUntil { next = shadowOf(login).nextStartedActivity; next != null }

        assertEquals(InventoryActivity_::class.java.name, next!!.component?.className)
        assertEquals("user-parent", SettingsFacade_.getInstance_(login).user.id)
    }

    /** The login screen after choosing Bildungsportal, and the web login page that it opens. */
    private fun chooseBildungsportal(): Pair<LoginWithSsoActivity, Intent> {
        online()
        val context = RuntimeEnvironment.getApplication()
        val login = Robolectric.buildActivity(LoginWithSsoActivity::class.java, LoginWithSsoActivity.getIntent(context, "")).setup().get()
        login.findViewById<View>(R.id.bildungsportalView).performClick()
        var page: Intent? = null
        idleUntil { page = shadowOf(login).nextStartedActivityForResult?.intent; page != null }
        return login to page!!
    }
}
