/*
 * Email step of the demo access flow. The typed address and the agreement checkbox go straight to
 * the shared AccessDemoClassViewModel, which answers through LiveData that shows the checkbox,
 * enables Continue and sets the field's error. Continue and the toolbar's back arrow only notify
 * the view model, and it decides where the flow goes.
 */
package com.renvirix.presentation.screen.demo.steps

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentDemoAccessEnterEmailBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The address the demo class access goes to; sending needs the accepted agreement.
 */
class EnterEmailFragment :
    BaseViewBindingFragment<AccessDemoClassViewModel, FragmentDemoAccessEnterEmailBinding>(R.layout.fragment_demo_access_enter_email) {

    override val viewModel: AccessDemoClassViewModel by sharedViewModel()

    override val viewBinding: FragmentDemoAccessEnterEmailBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        with(viewBinding) {
            toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
            etEmail.setHint(getString(R.string.login_email))
            // Restores an address typed before. It is set before the text listener is attached, so
            // the prefill is not sent back to the view model as a change.
            viewModel.email.value?.let { etEmail.setText(it) }
            etEmail.setTextChangedListener { text -> viewModel.onEmailTextChanged(text.toString()) }
            cbAgree.setOnCheckedChangeListener { _, isChecked -> viewModel.onAgreementCheckChanged(isChecked) }
            btnContinue.setOnSingleClickListener { viewModel.onSendDemoAccessClicked() }

            viewModel.showAgreement.observe(viewLifecycleOwner) { cbAgree.isVisible = it == true }
            // A null value keeps Continue disabled, just as false does.
            viewModel.isAgreementAccepted.observe(viewLifecycleOwner) { btnContinue.isEnabled = it == true }
            // Only false shows the error; null, before any check, clears it.
            viewModel.isEmailValid.observe(viewLifecycleOwner) { isValid ->
                etEmail.error = if (isValid == false) getString(R.string.email_is_not_valid) else null
            }
        }
    }

    companion object {
        fun newInstance(): Fragment = EnterEmailFragment()
    }
}
