/*
 * Opens the web SSO login page in the layout it supplies, taking the address from the intent built
 * by getIntent.
 */
package com.renvirix.presentation.screen.sso_auth.login

import android.content.Context
import android.content.Intent
import com.renvirix.R
import com.renvirix.presentation.screen.sso_auth.web.BaseWebSsoActivity

class LoginWebSsoActivity : BaseWebSsoActivity() {

    override val url: String by lazy {
        // Read lazily from the extra that getIntent stores under ARG_URL; if the extra is absent,
        // the value is an empty string.
        intent.getStringExtra(ARG_URL) ?: ""
    }

    companion object {
        private const val ARG_URL = "url"

        fun getIntent(context: Context, urlParams: String): Intent {
            return Intent(context, LoginWebSsoActivity::class.java).apply {
                putExtra(ARG_URL, urlParams)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_sso_webview
    }

}
