/*
 * Opens a web SSO registration page. The address arrives as an intent extra built by getIntent and
 * is supplied through the url and layout overrides that the base web activity declares.
 */
package com.renvirix.presentation.screen.sso_auth.register

import android.content.Context
import android.content.Intent
import androidx.annotation.LayoutRes
import com.renvirix.R
import com.renvirix.presentation.screen.sso_auth.web.BaseWebSsoActivity

class RegisterWebSsoActivity : BaseWebSsoActivity() {

    /**
     * Lazy, so the intent is read only on first access, and a missing extra yields an empty
     * string.
     */
    override val url: String by lazy {
        intent.getStringExtra(ARG_URL).orEmpty()
    }

    @LayoutRes
    override fun getLayoutId() = R.layout.activity_register_sso_webview

    companion object {
        private const val ARG_URL = "url"

        fun getIntent(context: Context, urlParams: String) =
            Intent(context, RegisterWebSsoActivity::class.java).apply {
                putExtra(ARG_URL, urlParams)
            }
    }
}
