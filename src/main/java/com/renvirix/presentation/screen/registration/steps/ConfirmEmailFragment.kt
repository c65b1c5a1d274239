/*
 * Last registration screen. It shows the email held by the activity-wide RegistrationViewModel and
 * hands back navigation and the continue button to that view model. Koin's sharedViewModel returns
 * the same instance the earlier steps used, so userEmail is read from the state those steps left
 * behind.
 */
package com.renvirix.presentation.screen.registration.steps

import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentConfirmRegistrationEmailBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.registration.RegistrationViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the address the confirmation mail went to; continue logs in with the entered account.
 */
class ConfirmEmailFragment :
    BaseViewBindingFragment<RegistrationViewModel, FragmentConfirmRegistrationEmailBinding>(R.layout.fragment_confirm_registration_email) {

    override val viewModel: RegistrationViewModel by sharedViewModel()

    override val viewBinding: FragmentConfirmRegistrationEmailBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        viewBinding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        // The label is set once, when init runs. A later change to userEmail does not refresh it.
        viewBinding.tvEmail.text = viewModel.userEmail
        viewBinding.btnContinue.setOnSingleClickListener { viewModel.startLogin() }
    }

    companion object {
        fun newInstance(): Fragment = ConfirmEmailFragment()
    }
}
