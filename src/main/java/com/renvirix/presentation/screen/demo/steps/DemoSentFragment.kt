/*
 * Last step of the demo access flow: it shows the address the mail went to and lets the user
 * resend it or leave. It shares AccessDemoClassViewModel with the other steps of the activity, so
 * the email typed on the earlier step is still there.
 */
package com.renvirix.presentation.screen.demo.steps

import android.widget.Toast
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentDemoSentBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The demo access was sent: the mail can be sent again, or the user goes to the login.
 */
class DemoSentFragment :
    BaseViewBindingFragment<AccessDemoClassViewModel, FragmentDemoSentBinding>(R.layout.fragment_demo_sent) {

    override val viewModel: AccessDemoClassViewModel by sharedViewModel()

    override val viewBinding: FragmentDemoSentBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        // The email is read once when the view is set up, so later changes to it are not shown
        // here.
        viewBinding.tvEmail.text = viewModel.email.value
        viewBinding.btnResend.setOnSingleClickListener { viewModel.onResendDemoEmailClicked() }
        viewBinding.btnGoToLogin.setOnSingleClickListener { viewModel.onBackPressed() }
        // Null or false emissions show nothing; only true shows the toast.
        viewModel.showEmailSuccessfullySent.observe(viewLifecycleOwner) { isSent ->
            if (isSent == true) Toast.makeText(requireContext(), R.string.msg_sent_successfully, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun newInstance(): Fragment = DemoSentFragment()
    }
}
