/*
 * Shows a single sign-on web page in a WebView, passes its page events to WebSsoViewModel, and
 * turns the view model's output into a fading progress overlay, activity results and closing the
 * screen. onCreate sets up the toolbar, then the WebView, which starts loading the subclass's url,
 * then the observers. A load error sets a timeout result and marks the session, so a later back
 * press finishes the screen instead of popping.
 */
package com.renvirix.presentation.screen.sso_auth.web

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.presentation.base.activity.BaseNewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseWebSsoActivity : BaseNewActivity<WebSsoViewModel>() {

    @field:BindView(R.id.web_view)
    lateinit var webview: WebView

    @field:BindView(R.id.fl_progress)
    lateinit var flProgress: FrameLayout

    @field:BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @field:BindView(R.id.cl_root)
    lateinit var clRoot: ConstraintLayout

    override val viewModel: WebSsoViewModel by viewModel()

    companion object {
        const val REQUEST_CODE = 333
        // These are the result codes passed to setResult: 21 when the view model reports an
        // already-connected or duplicate connection, and 22 when the page fails to load.
        const val DUPLICATE_SSO_CONNECTION_CODE = 21
        const val TIMEOUT_ERROR_CONNECTION_CODE = 22
    }

    abstract val url: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        initWebView()
        initViewModel()
    }

    private fun initViewModel() {
        // Compares the overlay's current visibility with the requested state, so a repeated value
        // does not start a new fade.
        viewModel.showProgress.observe(this) { show ->
            val isVisible = flProgress.visibility == View.VISIBLE

            // Skip the transition when the progress visibility already matches.
            if (isVisible == show) return@observe

            // This has to run before the visibility change so the Fade captures both states and
            // animates the overlay.
            TransitionManager.beginDelayedTransition(
                clRoot,
                Fade().addTarget(flProgress)
            )
            flProgress.visibility = if (show) View.VISIBLE else View.GONE
        }

        // Only sets the result; the screen stays open until a back press sends a close event.
        FlowObserverImpl(this, viewModel.setFailedConnectResultEvent) {
            setResult(DUPLICATE_SSO_CONNECTION_CODE)
        }

        FlowObserverImpl(this, viewModel.closeScreenEvent) {
            finish()
        }
    }

    private fun initWebView() {
        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                viewModel.onPageStarted()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.onPageFinished()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                request?.url?.let { viewModel.onUrlLoading(it.toString()) }
                // Returns the default decision, so the WebView still loads the URL itself; the
                // view model only inspects it.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // Sets the result before marking the session, so the close that follows a back
                // press finishes with code 22.
                setResult(TIMEOUT_ERROR_CONNECTION_CODE)
                viewModel.setSsoConnectionHasSpecialResult()
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }

        webview.settings.javaScriptEnabled = true
        // With a blank url nothing loads, and the special flag is still false, so this pops right
        // away with false.
        if (url.isBlank()) {
            viewModel.onBackPressed()
        } else {
            webview.loadUrl(url)
        }
    }

    private fun initToolbar() {
        // The view model decides whether this closes the screen or pops it.
        toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
    }

}
