/*
 * Hosts a web sign-in page in a WebView and mirrors its loading state through the view model.
 * onCreate wires the toolbar, then the WebView client and the first page load, then the progress
 * observer. Page start and finish events go to the view model, which drives the progress overlay,
 * and each URL the page navigates to is reported so the view model can decide when the flow ends.
 * Callers build the launch intent with getIntent, which carries the page address.
 */
package com.renvirix.presentation.screen.loginsso.websso

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.TransitionManager
import butterknife.BindView
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.sso_auth.web.WebSsoViewModel
import org.koin.android.viewmodel.ext.android.viewModel

class WebSsoActivity : BaseNewActivity<WebSsoViewModel>() {
    override val viewModel: WebSsoViewModel by viewModel()

    @BindView(R.id.cl_root)
    lateinit var clRoot: ConstraintLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.web_view)
    lateinit var webview: WebView

    @BindView(R.id.fl_progress)
    lateinit var flProgress: FrameLayout

    override fun getLayoutId() = R.layout.activity_webview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initWebView()
        initViewModel()
    }

    private fun initViewModel() {
        // Fades the progress overlay in or out only when the requested state differs from what is
        // shown, so repeated identical values start no transition.
        viewModel.showProgress.observe(this, Observer {
            // INVISIBLE counts as GONE here, so a hidden overlay that receives false is left
            // alone.
            val currentVisibility =
                if (flProgress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            val nextVisibility = if (it) View.VISIBLE else View.GONE
            if (currentVisibility == nextVisibility) return@Observer

            TransitionManager.beginDelayedTransition(
                clRoot, Fade().addTarget(flProgress)
            )
            flProgress.visibility = nextVisibility
        })
    }

    private fun initWebView() {
        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                viewModel.onPageStarted()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.onPageFinished()
            }

            // The view model is only notified; returning the default result lets the WebView go on
            // loading the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.toString()?.let {
                    viewModel.onUrlLoading(it)
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        webview.settings.javaScriptEnabled = true
        val url = intent.getStringExtra(ARG_URL)
        // A missing or blank address is handled like pressing back, so the screen asks to close
        // instead of showing an empty page.
        url?.takeIf { it.isNotBlank() }?.let {
            webview.loadUrl(url)
        } ?: run {
            viewModel.onBackPressed()
        }
    }

    private fun initToolbar() {
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
    }

    companion object {
        const val REQUEST_CODE = 333
        private const val ARG_URL = "url"

        /**
         * The string is stored under ARG_URL and loaded as-is by initWebView, so it is the page
         * address itself.
         */
        fun getIntent(context: Context, urlParams: String): Intent =
            Intent(context, WebSsoActivity::class.java)
                .putExtra(ARG_URL, urlParams)
    }
}
