/*
 * Offers a choice of SSO providers during registration and passes the chosen provider's sign-in
 * URL to a web activity. initViews decides which provider rows are shown and sends clicks to the
 * shared registration view model. initViewModel waits for the URL the view model emits and
 * launches the web activity with it. A successful result is reported back to that same view model.
 */
package com.renvirix.presentation.screen.sso_auth.register

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.BuildConfig
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.enums.SsoService
import com.renvirix.databinding.FragmentAuthWithSsoBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegisterWithSsoFragment : BaseViewBindingFragment<RegistrationViewModel, FragmentAuthWithSsoBinding>(R.layout.fragment_auth_with_sso) {

    /**
     * Being shared with the activity, this view model carries organizationInfo filled in by
     * earlier registration screens.
     */
    override val viewModel by sharedViewModel<RegistrationViewModel>()
    override val viewBinding: FragmentAuthWithSsoBinding by viewBinding(CreateMethod.BIND)

    /**
     * The launcher is registered when the fragment is constructed, as the Activity Result API
     * requires; only RESULT_OK calls registerSsoCompleted, so a cancelled web flow leaves this
     * screen unchanged.
     */
    private val ssoAuthLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) viewModel.registerSsoCompleted()
    }

    override fun init() {
        super.init()

        initViews()
        initViewModel()
    }

    private fun initViews() = viewBinding.run {
        toolbarSso.setNavigationOnClickListener { viewModel.onBackPressed() }

        // If organizationInfo is still null here, the list is empty and every provider row is
        // hidden; visibility is not recomputed later.
        val availableServices = viewModel.organizationInfo.value?.registrationAvailableSsoProviders ?: listOf()
        // A row needs both the build flag and the organization's list, e.g. Untis enabled in the
        // build but absent from the list stays gone.
        untisView.visibleOrGone(BuildConfig.IS_UNTIS_ENABLED && availableServices.contains(SsoService.UNTIS))
        bildungsportalView.visibleOrGone(BuildConfig.IS_BILDUNGSPORTAL_ENABLED && availableServices.contains(SsoService.BILDUNGSPORTAL))
        univentionView.visibleOrGone(BuildConfig.IS_UNIVENTION_ENABLED && availableServices.contains(SsoService.UNIVENTION))
        meinwienView.visibleOrGone(BuildConfig.IS_MEINWIEN_SSO_ENABLED && availableServices.contains(SsoService.MEINWIEN))
        stdportalView.visibleOrGone(BuildConfig.IS_STDPORTAL_SSO_ENABLED && availableServices.contains(SsoService.STADTWIENSTDPORTAL))

        untisView.setOnSingleClickListener { viewModel.registerUntis() }
        bildungsportalView.setOnSingleClickListener { viewModel.registerBildungsportal() }
        univentionView.setOnSingleClickListener { viewModel.registerUnivention() }
        meinwienView.setOnSingleClickListener { viewModel.registerMeinWienService() }
        stdportalView.setOnSingleClickListener { viewModel.registerStdPortalService() }
    }

    private fun initViewModel() = viewModel.run {
        // Each emitted URL starts one web activity; both observers are tied to viewLifecycleOwner
        // and stop when the view is destroyed.
        FlowObserverImpl(viewLifecycleOwner, ssoUrl) { ssoAuthLauncher.launch(RegisterWebSsoActivity.getIntent(requireContext(), it)) }
        showProgress.observe(viewLifecycleOwner) { viewBinding.flProgressBar.isVisible = it }
    }

    companion object {

        private const val SCHOOL_ID = "SCHOOL_ID"

        fun newInstance(schoolId: String): RegisterWithSsoFragment {
            val fragment = RegisterWithSsoFragment()
            // Fragment arguments survive recreation, so schoolId is kept under SCHOOL_ID.
            fragment.arguments = bundleOf(SCHOOL_ID to schoolId)
            return fragment
        }
    }
}
