/*
 * Step shown when the user has no invitation code. Both the toolbar's back arrow and the
 * enter-code button call onBackPressed on the shared view model, so entering a code means
 * returning to the previous step, and creating a demo class is the only way forward.
 */
package com.renvirix.presentation.screen.demo.steps

import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.databinding.FragmentGetInvitationCodeBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.demo.AccessDemoClassViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Without a code the user can try a demo class or go back to enter a code.
 */
class GetInvitationCodeFragment :
    BaseViewBindingFragment<AccessDemoClassViewModel, FragmentGetInvitationCodeBinding>(R.layout.fragment_get_invitation_code) {

    override val viewModel: AccessDemoClassViewModel by sharedViewModel()

    override val viewBinding: FragmentGetInvitationCodeBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        viewBinding.toolbar.setNavigationOnClickListener { viewModel.onBackPressed() }
        // The view model decides which step follows; this fragment only reports the click.
        viewBinding.btnCreateDemoClass.setOnSingleClickListener { viewModel.onCreateDemoClassClicked() }
        viewBinding.btnEnterCode.setOnSingleClickListener { viewModel.onBackPressed() }
    }

    companion object {
        fun newInstance(): Fragment = GetInvitationCodeFragment()
    }
}
