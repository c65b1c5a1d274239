/*
 * Runs the single-sign-on login screen, with a view model built from the URL parameters passed
 * through getIntent. Tapping the image asks the view model for a login URL, which opens
 * WebSsoActivity for a result. When that screen returns, the view model completes the login. Its
 * success event then starts push registration when Google Play services are available, opens the
 * inventory screen and closes this one. A progress overlay follows the showProgress stream.
 */
package com.renvirix.presentation.screen.loginsso

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.remote.RegistrationPushesService_
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.presentation.screen.loginsso.websso.WebSsoActivity
import com.renvirix.ui.activities.InventoryActivity_
import com.renvirix.utils.CommonUtils
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LoginWithSsoActivity : BaseNewActivity<LoginWithSsoViewModel>() {

    companion object {
        private const val ARG_URL = "urlParams"
        /**
         * The parameters are stored under ARG_URL, where viewModelDelegate reads them back.
         */
        fun getIntent(context: Context, urlParams: String): Intent {
            return Intent(context, LoginWithSsoActivity::class.java)
                .apply {
                    putExtra(ARG_URL, urlParams)
                }
        }
    }

    /**
     * The Koin delegate is lazy, so the extra is read on the first getViewModel call. A missing
     * extra becomes an empty string, which the view model treats as having no parameters to
     * append.
     */
    private val viewModelDelegate = viewModel<LoginWithSsoViewModel> {
        parametersOf(intent.getStringExtra(ARG_URL) ?: "")
    }

    @BindView(R.id.toolbar_sso)
    lateinit var toolbar: Toolbar
    @BindView(R.id.fl_progress_bar)
    lateinit var flProgressBar: FrameLayout
    @BindView(R.id.iv_pods)
    lateinit var ivPods: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews runs before initViewModel because observing a stream that already holds a
        // value fires at once, and the showProgress observer touches flProgressBar.
        initViews()
        initViewModel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_with_sso
    }

    override fun getViewModel(): LoginWithSsoViewModel {
        return viewModelDelegate.value
    }

    private fun initViews() {
        // Back navigation is passed to the view model instead of finishing the activity here.
        toolbar.setNavigationOnClickListener {
            getViewModel().onBackPressed()
        }

        // Each tap makes the view model create a fresh id and a new login URL.
        ivPods.setOnSingleClickListener {
            getViewModel().chooseService()
        }
    }

    private fun initViewModel() {
        getViewModel().apply {

            ssoUrl.observe(this@LoginWithSsoActivity, Observer { url ->
                val intent = WebSsoActivity.getIntent(this@LoginWithSsoActivity, url)
                // This request code is matched in onActivityResult to trigger loginSsoCompleted.
                startActivityForResult(intent, WebSsoActivity.REQUEST_CODE)
            })

            loginWithSsoAction.observe(this@LoginWithSsoActivity, Observer {
                // Push registration is skipped without Play services, but the inventory screen
                // opens either way.
                if (CommonUtils.isAvailableGooglePlayService(this@LoginWithSsoActivity)) {
                    RegistrationPushesService_.intent(this@LoginWithSsoActivity).start()
                }
                InventoryActivity_.intent(this@LoginWithSsoActivity).start()
                // Finishing means Back from the inventory screen does not return to this login
                // screen.
                finish()
            })

            showProgress.observe(this@LoginWithSsoActivity, Observer {
                flProgressBar.visibility = if (it) View.VISIBLE else View.GONE
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the web SSO screen, whatever its result code
        if (requestCode == WebSsoActivity.REQUEST_CODE) {
            // The login is completed with the id stored by the latest chooseService call.
            getViewModel().loginSsoCompleted()
        }
    }

}
