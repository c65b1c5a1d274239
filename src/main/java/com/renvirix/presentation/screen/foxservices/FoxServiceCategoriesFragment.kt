/*
 * Shows a services web page in a WebView inside a swipe-refresh layout, driven by the view model.
 * A page link is requested on init, on every unhide and on every swipe. Links arrive through the
 * pageLink flow and are loaded into the WebView. The page start and finish callbacks report back
 * to the view model, and the spinner follows showProgress. An emission from the services-enabled
 * flow swaps the WebView for a deactivated message, and a later page link swaps it back.
 */
package com.renvirix.presentation.screen.foxservices

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.visible
import com.renvirix.data.events.ReloadFoxServicesEvent
import com.renvirix.databinding.FragmentServiceCategoriesBinding
import com.renvirix.presentation.screen.main.BaseMainFragmentWithoutToolbar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Основной фрагмент категорий сервисов
 */

class FoxServiceCategoriesFragment :
    BaseMainFragmentWithoutToolbar<FoxServiceCategoriesViewModel, FragmentServiceCategoriesBinding>(
        R.layout.fragment_service_categories,
    ) {

    override val viewModel: FoxServiceCategoriesViewModel by viewModel()
    override val viewBinding: FragmentServiceCategoriesBinding by viewBinding(CreateMethod.BIND)

    /**
     * initViews runs before initViewModel, so the WebViewClient and settings are set before any
     * page link can reach webView.loadUrl.
     */
    override fun init() {
        super.init()

        initViews()
        initViewModel()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        viewBinding.apply {
            super.onHiddenChanged(hidden)
            // Each time the fragment is shown again, a fresh link is requested; hiding it triggers
            // nothing.
            if (!hidden) viewModel.loadUrl()
        }
    }

    private fun initViews() {
        viewBinding.apply {
            // A swipe asks the view model for the link again; the spinner then shows whatever
            // showProgress holds.
            srlSwipe.setOnRefreshListener {
                webView.loadUrl("")
                viewModel.loadUrl()
            }

            webView.apply {
                webViewClient = object : WebViewClient() {
                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        viewModel.onPageStarted()
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        // Every finished page resets the outer scroll view to the top and clears
                        // all cookies; CookieManager is process-wide, so this also affects any
                        // other WebView in the app.
                        nestedScrollView.scrollTo(0, 0)
                        CookieManager.getInstance().removeAllCookies(null)
                        viewModel.onPageFinished()
                    }

                    // Learnhub pages stay in the web view, any other link opens externally
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean {
                        val url = request?.url
                        // The match is exact, so a learnhub address with a query string or without
                        // the trailing slash is not equal and opens in an external app instead.
                        return if (url.toString() == "https://school-services.example/de/learnhub-teachers/" ||
                            url.toString() == "https://school-services.example/de/learnhub-parents/"
                        ) {
                            request?.let {
                                it.url?.let { newUrl ->
                                    viewModel.onUrlLoading(newUrl.toString())
                                }
                            }
                            // The default WebViewClient returns false, so the WebView loads a
                            // matched page itself after the view model has been told about it.
                            super.shouldOverrideUrlLoading(view, request)
                        } else {
                            requireContext().startActivity(Intent(Intent.ACTION_VIEW, url))
                            // Returning true stops the WebView from loading the link, so the
                            // current page stays on screen.
                            true
                        }
                    }
                }

                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
            }
        }
    }

    private fun initViewModel() {
        viewBinding.apply {
            viewModel.loadUrl()

            viewModel.showProgress.observe(viewLifecycleOwner) { srlSwipe.isRefreshing = it }

            // Any emission hides the WebView and shows the deactivated state whatever its value;
            // the value only picks the teacher or parent wording.
            FlowObserverImpl(viewLifecycleOwner, viewModel.isServicesEnabledForTeacher()) { isEmployee ->
                webView.gone()
                clServicesDeactivatedState.visible()

                tvServicesDeactivated.text =
                    if (isEmployee) getString(R.string.services_deactivated_teacher)
                    else getString(R.string.services_deactivated_parent)

                tvServicesDetailsDescription.text =
                    if (isEmployee) getString(R.string.services_details_description_teacher)
                    else getString(R.string.services_details_description_parent)
            }

            FlowObserverImpl(viewLifecycleOwner, viewModel.pageLink) { url ->
                if (isVisible && isAdded) {
                    clServicesDeactivatedState.gone()
                    webView.visible()
                    // An equal url skips the reload, so repeated emissions of the same link do not
                    // restart the page.
                    if (webView.url != url) webView.loadUrl(url)
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onSyncFoxServices(event: ReloadFoxServicesEvent) {
        // Removing the sticky event after handling it means it is delivered once, not again on
        // each later registration.
        SchoolFoxApplication.eventBus.removeStickyEvent(event)
        viewModel.onRefresh()
    }

    companion object {

        fun newInstance() = FoxServiceCategoriesFragment()

        const val TAG = "FoxServiceCategoriesFragment"
    }
}
