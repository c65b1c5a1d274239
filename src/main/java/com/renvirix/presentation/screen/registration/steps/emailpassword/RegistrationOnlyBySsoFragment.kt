/*
 * Shows a registration screen whose only way forward is SSO sign-up. The fragment holds no state
 * of its own. Its toolbar back arrow and its single button both forward to RegistrationViewModel,
 * which drives navigation and login.
 */
package com.renvirix.presentation.screen.registration.steps.emailpassword

import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentRegistrationOnlyBySsoBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class RegistrationOnlyBySsoFragment :
    BaseViewBindingFragment<RegistrationViewModel, FragmentRegistrationOnlyBySsoBinding>(
        layoutRes = R.layout.fragment_registration_only_by_sso
    ) {

    /**
     * sharedViewModel takes the view model from the host activity's scope, so this fragment shares
     * one RegistrationViewModel instance with the activity's other fragments.
     */
    override val viewModel: RegistrationViewModel by sharedViewModel()
    /**
     * CreateMethod.BIND binds to the view already inflated from layoutRes instead of inflating a
     * new one.
     */
    override val viewBinding: FragmentRegistrationOnlyBySsoBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        viewBinding.toolbar.setTitle(R.string.create_user_account)
        viewBinding.toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
    }

    private fun initViews() {
        viewBinding.signUpSsoButton.setOnSingleClickListener {
            viewModel.loginWithSso()
        }
    }

    companion object {
        /**
         * Factory used by callers to create this screen.
         */
        fun newInstance(): Fragment = RegistrationOnlyBySsoFragment()
    }
}
