/*
 * The recipients step of a payment request. It reuses the generic recipient chooser, with the
 * payment view model owned by the parent fragment, so every step shares one instance. The send
 * item in its toolbar is relabelled Next. Both that item and the back arrow report to the parent's
 * CreateEditMessageViewModel, which moves to the amount step or handles going back.
 */
package com.renvirix.presentation.screen.message.payment

import com.renvirix.R
import com.renvirix.presentation.screen.message.EditMessageChooseRecipientsFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The pupils a payment request goes to; Next leads to the amount. */
class PaymentChooseRecipientsFragment : EditMessageChooseRecipientsFragment<EditPaymentViewModel>() {

    companion object {
        fun newInstance() = PaymentChooseRecipientsFragment()
    }

    /**
     * Resolved lazily from the parent fragment, so this fragment must already be attached to that
     * parent on first access.
     */
    override val viewModel by lazy { requireParentFragment().getViewModel<EditPaymentViewModel>() }

    private val parentViewModel by lazy { requireParentFragment().getViewModel<CreateEditMessageViewModel>() }

    override fun initToolbar() {
        super.initToolbar()
        viewBinding.toolbar.menu.findItem(R.id.action_send)?.title = getString(R.string.next)
        // Replaces any listener set by super. Every menu item click now means Next and is consumed
        // by returning true.
        viewBinding.toolbar.setOnMenuItemClickListener {
            parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.AMOUNT)
            true
        }
        viewBinding.toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
    }
}
