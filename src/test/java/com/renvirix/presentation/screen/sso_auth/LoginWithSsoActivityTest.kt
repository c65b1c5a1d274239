package com.renvirix.presentation.screen.sso_auth

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.idleUntil
import com.renvirix.setOnline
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
        val context = RuntimeEnvironment.getApplication()
        setOnline()
        val login = Robolectric.buildActivity(LoginWithSsoActivity::class.java, LoginWithSsoActivity.getIntent(context, "")).setup().get()

        login.findViewById<View>(R.id.bildungsportalView).performClick()
        var page: android.content.Intent? = null
        idleUntil { page = shadowOf(login).nextStartedActivity; page != null }
        assertEquals(LoginWebSsoActivity::class.java.name, page!!.component?.className)
        assertTrue(page!!.getStringExtra("url")!!.startsWith("https://api.edu-portal.example/sso/bildungsportal/login?loginId="))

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
}
