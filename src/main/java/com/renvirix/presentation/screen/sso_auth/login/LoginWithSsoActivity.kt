/*
 * Shows a list of single sign-on providers and runs either a login flow or an account-connect
 * flow, chosen by an intent flag. Tapping Untis or Univention first opens a school search screen,
 * and the chosen school is passed to the view model. Tapping Bildungsportal, MeinWien or StdPortal
 * calls the view model directly. The view model then emits an auth URL on a per-provider flow,
 * which opens the web login screen through that provider's launcher, and the launcher's result
 * code is reported back as completion or failure. When the view model signals a finished login,
 * the screen may start push registration, opens the inventory screen and finishes.
 */
package com.renvirix.presentation.screen.sso_auth.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar

import butterknife.BindView

import com.renvirix.BuildConfig
import com.renvirix.NotificationServiceUtils
import com.renvirix.R
import com.renvirix.data.remote.RegistrationPushesService_
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.model.sso.SsoSchoolInfo
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.ui.activities.InventoryActivity_

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The launchers are created in field initializers so they are registered before the activity
 * reaches STARTED, which registerForActivityResult requires.
 */
class LoginWithSsoActivity : BaseNewActivity<LoginWithSsoViewModel>() {

    companion object {
        private const val ARG_URL: String = "urlParams"
        private const val ARG_IS_CONNECT_MODE: String = "isConnectMode"

        /**
         * urlParams becomes the view model's constructor parameter (see viewModel below), and
         * isConnectMode defaults to false, which selects login mode.
         */
        fun getIntent(context: Context, urlParams: String, isConnectMode: Boolean = false): Intent =
            Intent(context, LoginWithSsoActivity::class.java).apply {
                putExtra(ARG_URL, urlParams)
                putExtra(ARG_IS_CONNECT_MODE, isConnectMode)
            }
    }

    @BindView(R.id.toolbar_sso)
    lateinit var toolbar: Toolbar

    @BindView(R.id.fl_progress_bar)
    lateinit var flProgressBar: FrameLayout

    @BindView(R.id.untisView)
    lateinit var untisView: LinearLayout

    @BindView(R.id.bildungsportalView)
    lateinit var bildungsportalView: LinearLayout

    @BindView(R.id.univentionView)
    lateinit var univentionView: LinearLayout

    @BindView(R.id.meinwienView)
    lateinit var meinWienView: LinearLayout

    @BindView(R.id.stdportalView)
    lateinit var stdPortalView: LinearLayout

    /**
     * A missing URL extra is replaced with an empty string, so the view model always receives a
     * non-null parameter.
     */
    override val viewModel: LoginWithSsoViewModel by viewModel { parametersOf(intent.getStringExtra(ARG_URL) ?: "") }
    /**
     * Lazy, so the extra is read on first use inside click or result callbacks; a missing extra
     * means login mode.
     */
    private val isConnectMode by lazy { intent.getBooleanExtra(ARG_IS_CONNECT_MODE, false) }


    //Search Untis School Result
    private val searchUntisSchoolLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (Activity.RESULT_OK == result.resultCode) {
            // The result must carry an UntisSchoolInfo under this key; missing data or a missing
            // extra makes the callback do nothing.
            result.data?.getParcelableExtra<SsoSchoolInfo.UntisSchoolInfo>("SSO_SCHOOL_INFO_EXTRA")?.let {
                if (isConnectMode) {
                    viewModel.connectToUntisService(it)
                } else {
                    viewModel.loginUntisService(it)
                }
            }
        }
    }

    //Search Univention School Result
    private val searchUniventionSchoolLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (Activity.RESULT_OK == result.resultCode) {
            // Same as the Untis search result, but the extra is read as UniventionSchoolInfo and
            // passed to the Univention connect or login call.
            result.data?.getParcelableExtra<SsoSchoolInfo.UniventionSchoolInfo>("SSO_SCHOOL_INFO_EXTRA")?.let {
                if (isConnectMode) {
                    viewModel.connectToUniventionService(it)
                } else {
                    viewModel.loginUniventionService(it)
                }
            }
        }
    }

    //Untis Auth activity result
    private val untisAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {

            // RESULT_OK finishes the connect flow in connect mode, or the Untis-specific login
            // otherwise.
            RESULT_OK -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceCompleted()
                } else {
                    viewModel.loginUntisCompleted()
                }
            }
            // Codes 21 and 22 are handled alike: in connect mode they report failure. In login
            // mode they are ignored, like any other unmatched code such as RESULT_CANCELED, so the
            // user stays on this list.
            21 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
            22 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
        }
    }

    //Bildungsportal Auth activity result
    private val bildungsportalAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {

            // Same result mapping as the Untis launcher; only the login-mode completion call is
            // provider-specific.
            RESULT_OK -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceCompleted()
                } else {
                    viewModel.loginBildungsportalCompleted()
                }
            }
            21 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
            22 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
        }

    }

    //Univention Auth Result
    private val univentionAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {

            RESULT_OK -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceCompleted()
                } else {
                    viewModel.loginUniventionCompleted()
                }
            }
            21 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
            22 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
        }
    }

    //MeinWien Auth Activity Result
    private val meinWienAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {

            RESULT_OK -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceCompleted()
                } else {
                    viewModel.loginMeinWienCompleted()
                }
            }
            21 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
            22 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
        }
    }

    //StdPortalAuth Activity Result
    private val stadtWienStdPortalAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // The StdPortal launcher follows the same mapping, ending in
            // loginStadtWienStdPortalCompleted in login mode.
            RESULT_OK -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceCompleted()
                } else {
                    viewModel.loginStadtWienStdPortalCompleted()
                }
            }
            21 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
            22 -> {
                if (isConnectMode) {
                    viewModel.connectToSsoServiceFailed()
                }
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_auth_with_sso

    override fun onCreate(savedInstanceState: Bundle?) {
        // The BindView fields are lateinit, so reading them before they are assigned throws;
        // initViews therefore runs only after super.onCreate.
        super.onCreate(savedInstanceState)
        initViews()
        initViewModel()
    }

    private fun initViews() {
        // Toolbar back goes through the view model instead of finishing here; the screen actually
        // closes when closeScreenEvent emits.
        toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
        // Each row is hidden when its build flag is false, so a disabled provider cannot be
        // tapped.
        untisView.visibleOrGone(BuildConfig.IS_UNTIS_ENABLED)
        bildungsportalView.visibleOrGone(BuildConfig.IS_BILDUNGSPORTAL_ENABLED)
        univentionView.visibleOrGone(BuildConfig.IS_UNIVENTION_ENABLED)
        meinWienView.visibleOrGone(BuildConfig.IS_MEINWIEN_SSO_ENABLED)
        stdPortalView.visibleOrGone(BuildConfig.IS_STDPORTAL_SSO_ENABLED)
        // Untis and Univention need a school first, which returns through the matching search
        // launcher and then triggers the view model call.
        untisView.setOnSingleClickListener {
            searchUntisSchoolLauncher.launch(SsoSearchSchoolActivity.newIntent(this, SsoType.UNTIS))
        }
        // Bildungsportal, MeinWien and StdPortal skip the school step and ask the view model
        // directly for the auth URL.
        bildungsportalView.setOnSingleClickListener {
            if (isConnectMode) {
                viewModel.connectToBildungsportalService()
            } else {
                viewModel.loginBildungsportalService()
            }
        }
        univentionView.setOnSingleClickListener {
            searchUniventionSchoolLauncher.launch(SsoSearchSchoolActivity.newIntent(this, SsoType.UNIVENTION))
        }

        meinWienView.setOnSingleClickListener {
            if (isConnectMode) {
                viewModel.connectToMeinWienService()
            } else {
                viewModel.loginMeinWienService()
            }
        }

        stdPortalView.setOnSingleClickListener {
            if (isConnectMode) {
                viewModel.connectToStdPortalService()
            } else {
                viewModel.loginStdPortalService()
            }

        }
    }

    private fun initViewModel() {
        // Each URL flow is paired with its own launcher, so the web login result returns to the
        // handler for the same provider. Crossing them would report completion for the wrong
        // provider.
        FlowObserverImpl(this, viewModel.ssoUntisUrl) {
            untisAuthLauncher.launch(LoginWebSsoActivity.getIntent(this, it))
        }

        FlowObserverImpl(this, viewModel.ssoBildungsportalUrl) {
            bildungsportalAuthLauncher.launch(LoginWebSsoActivity.getIntent(this, it))
        }

        FlowObserverImpl(this, viewModel.ssoMeinWienUrl) {
            meinWienAuthLauncher.launch(LoginWebSsoActivity.getIntent(this, it))
        }

        FlowObserverImpl(this, viewModel.ssoStadtWienStdPortalUrl) {
            stadtWienStdPortalAuthLauncher.launch(LoginWebSsoActivity.getIntent(this, it))
        }

        FlowObserverImpl(this, viewModel.ssoUniventionUrl) {
            univentionAuthLauncher.launch(LoginWebSsoActivity.getIntent(this, it))
        }

        // The single-branch when acts as an if: push registration starts only when the
        // notification service is available. The inventory screen opens regardless.
        viewModel.loginWithSsoAction.observe(this) {
            when {
                NotificationServiceUtils.isAvailableNotificationService(this) -> {
                    RegistrationPushesService_.intent(this).start()
                }
            }
            InventoryActivity_.intent(this).start()
            // finish removes this screen, so back from the inventory screen does not return to the
            // provider list.
            finish()
        }

        // The progress overlay is shown while true and hidden (GONE, taking no space) while false.
        viewModel.showProgress.observe(this) { isVisible ->
            flProgressBar.visibility = when {
                isVisible -> View.VISIBLE
                else -> View.GONE
            }
        }

        // The close event is routed through the back dispatcher, so any registered back callbacks
        // run before the default back handling finishes the activity.
        FlowObserverImpl(this, viewModel.closeScreenEvent) {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
