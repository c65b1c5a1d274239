/*
 * Signs in through SSO providers and connects an account to one. The login tests reach
 * LoginWithSsoActivity from the login form and pick a provider: Bildungsportal through
 * providerPage, or Untis after a school search. They read loginId from the url extra of the
 * provider page's intent, register the provider's answer on app.backend with ssoProviderReturns,
 * and only then call returnFromPage. returnFromPage builds the web activity, lets its client see
 * the success address and hands RESULT_OK back to the SSO screen. SsoConnectionTest takes the same
 * path from the profile, but the page carries a syncToken instead of a loginId.
 */
package com.renvirix.presentation.screen.sso_auth

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.openLoginScreen
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.sso_auth.login.SsoSearchSchoolActivity
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.sso_auth.login.LoginWebSsoActivity
import com.renvirix.presentation.screen.sso_auth.login.LoginWithSsoActivity
import com.renvirix.presentation.screen.userprofile.UserProfileActivity
import com.renvirix.presentation.screen.returnTo
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.ui.views.CustomSearchView
import com.renvirix.settings.SettingsFacade_
import com.renvirix.ssoProviderReturns
import com.renvirix.ui.activities.InventoryActivity_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** "Log in with SSO" on the login screen: the provider's page signs in the person it knows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class LoginWithSsoActivityTest {

    /**
     * login is null, so the tests start from the login screen rather than as a signed-in user.
     */
    @get:Rule
    val app = SignedInToAClass(login = null)

    @Test
    fun thePersonTheProviderKnowsIsSignedInAfterItsPageReturns() {
        val (loginScreen, form) = openLoginScreen()
        tap(form.findViewById(R.id.btn_log_in_with_sso))
        val login = Robolectric.buildActivity(LoginWithSsoActivity::class.java, shadowOf(loginScreen).nextStartedActivity).setup().get()
        val page = providerPage(login)
        // The provider's page is the web activity that returnFromPage drives.
        assertEquals(LoginWebSsoActivity::class.java.name, page.component?.className)
        // The loginId from the page's address goes into the provider's answer below, so the answer
        // matches this sign-in attempt.
        val loginId = Uri.parse(page.getStringExtra("url")).getQueryParameter("loginId")
        // The answer names the provider and the person it knows, here bildungsportal-paul-huber.
        ssoProviderReturns(app.backend, "bildungsportal", """{"loginId": "$loginId", "ssoId": "bildungsportal-paul-huber"}""")
        returnFromPage(login, page)

        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the lambda keeps it in next
        // instead of reading it twice.
        idleUntil { next = shadowOf(login).nextStartedActivity; next != null }
        assertEquals(InventoryActivity_::class.java.name, next!!.component?.className)
        // The signed-in user stored in settings is the one whose SSO id the provider returned.
        assertEquals("user-parent", SettingsFacade_.getInstance_(login).user.id)
    }

    /** Untis asks for the school first: the search finds it by a part of its name, and Untis's page signs in the person it knows there. */
    @Test
    fun aSchoolFoundInTheUntisSearchSignsInThroughUntis() {
        val (loginScreen, form) = openLoginScreen()
        tap(form.findViewById(R.id.btn_log_in_with_sso))
        val login = Robolectric.buildActivity(LoginWithSsoActivity::class.java, shadowOf(loginScreen).nextStartedActivity).setup().get()
        // Two seconds of delayed main-looper work run before the Untis option is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(login.findViewById(R.id.untisView))
        // The school search is started for a result, and returnTo hands that result back to the
        // login screen below.
        val request = shadowOf(login).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SsoSearchSchoolActivity::class.java, request.intent).setup().get()
        // A lowercase part of the name, "am park", is enough for the search to find the school.
        search.findViewById<CustomSearchView>(R.id.csv_search).searchEditText.setText("am park")
        tap(rowWith(search.findViewById(R.id.rv_search_result), "Volksschule Am Park, 1010 Wien, Parkweg 1"))
        // Continue is enabled only after a school has been picked.
        idleUntil { search.findViewById<View?>(R.id.btn_continue)?.isEnabled == true }
        tap(search.findViewById(R.id.btn_continue))
        returnTo(login, search)

        var page: Intent? = null
        // The Untis page opens only after the search result is back, so the test waits for that
        // request.
        idleUntil { page = shadowOf(login).nextStartedActivityForResult?.intent; page != null }
        val loginId = Uri.parse(page!!.getStringExtra("url")).getQueryParameter("loginId")
        ssoProviderReturns(app.backend, "untis", """{"loginId": "$loginId", "ssoId": "untis-paul-huber"}""")
        returnFromPage(login, page!!)
        var next: Intent? = null
        idleUntil { next = shadowOf(login).nextStartedActivity; next != null }
        assertEquals(InventoryActivity_::class.java.name, next!!.component?.className)
        assertEquals("user-parent", SettingsFacade_.getInstance_(login).user.id)
    }
}

/** The teacher connects her account with an SSO provider on her profile, and later disconnects it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SsoConnectionTest {

    /**
     * entry is null; the test starts in the class list of app.classList.
     */
    @get:Rule
    val app = SignedInToAClass(entry = null)

    @Test
    fun connectingWithThePasswordAndDisconnectingChangeTheAccount() {
        tap(app.classList.findViewById(R.id.btn_profile))
        val profile = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(app.classList).nextStartedActivity).setup().get()
        openSsoScreen(profile)
        // The step shows its progress frame only while it connects.
        assertEquals(false, profile.findViewById<View>(R.id.ssoProgressLayout).isShown)
        profile.findViewById<CustomEditText>(R.id.activateSsoPasswordEditText).setText("Teacher-2024")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(profile.findViewById<View>(R.id.ssoNextButton))
        // peekNextStartedActivity leaves the intent in place for nextStartedActivity on the next
        // line.
        idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        val choose = Robolectric.buildActivity(LoginWithSsoActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val page = providerPage(choose)
        // Connecting uses the syncToken from the page's address, where login uses a loginId.
        val syncToken = Uri.parse(page.getStringExtra("url")).getQueryParameter("syncToken")
        ssoProviderReturns(app.backend, "bildungsportal", """{"syncToken": "$syncToken", "ssoId": "bildungsportal-tina-lehrer"}""")
        returnFromPage(choose, page)
        // The profile closes the SSO step and reloads the account, which now offers to disconnect.
        val connect = profile.findViewById<TextView>(R.id.tv_sso_connect)
        idleUntil { connect.text.toString() == profile.getString(R.string.deactivate_sso_text) }
        assertEquals(profile.getString(R.string.deactivate_sso_text), connect.text.toString())
        // The backend's user row now names the connected provider.
        assertEquals("bildungsportal", ssoServiceName())

        openSsoScreen(profile)
        // Disconnecting asks for no password.
        idleUntil { !profile.findViewById<View>(R.id.activateSsoPasswordEditText).isShown }
        assertEquals(false, profile.findViewById<View>(R.id.activateSsoPasswordEditText).isShown)
        tap(profile.findViewById<View>(R.id.ssoNextButton))
        // Disconnecting clears the service name in the backend, so the wait ends on null.
        idleUntil { ssoServiceName() == null }

        assertEquals(null, ssoServiceName())
    }

    private fun openSsoScreen(profile: UserProfileActivity) {
        // Waits until the connect row is shown, lets two seconds of delayed work run and taps it,
        // then waits for the step's next button.
        idleUntil { profile.findViewById<View>(R.id.tv_sso_connect).isShown }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(profile.findViewById<View>(R.id.tv_sso_connect))
        idleUntil { profile.findViewById<View?>(R.id.ssoNextButton)?.isShown == true }
    }

    /**
     * The name is null when the field is missing or holds JSON null.
     */
    private fun ssoServiceName(): String? =
        backendRow("Users", "user-teacher").get("ssoServiceName")?.takeUnless { it.isJsonNull }?.asString
}

/** Chooses Bildungsportal on the SSO screen; gives the intent of the provider's page that opens. */
private fun providerPage(sso: LoginWithSsoActivity): Intent {
    tap(sso.findViewById(R.id.bildungsportalView))
    var page: Intent? = null
    // The page is started for a result; the test waits until that request is recorded.
    idleUntil { page = shadowOf(sso).nextStartedActivityForResult?.intent; page != null }
    return page!!
}

/** The provider's page ends on its success address and hands the result back to the SSO screen. */
private fun returnFromPage(sso: LoginWithSsoActivity, page: Intent) {
    // The web activity is built from the page intent so that its web view client handles the
    // address below.
    val web = Robolectric.buildActivity(LoginWebSsoActivity::class.java, page).setup().get()
    // The request stands for a redirect of the main frame to the success address, with GET, no
    // gesture and no headers.
    val success = object : WebResourceRequest {
        override fun getUrl() = Uri.parse("https://api.edu-portal.example/sso-success")
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
    // The client gets the address as if the page had navigated there; its handling sets the
    // activity's result.
    shadowOf(web.webview).webViewClient.shouldOverrideUrlLoading(web.webview, success)
    shadowOf(Looper.getMainLooper()).idle()
    // The page must have finished with RESULT_OK before its result is handed back to the SSO
    // screen.
    assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
    returnTo(sso, web)
}
