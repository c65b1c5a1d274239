/*
 * The content step of a payment request. It is built on the shared message content screen, with
 * the view model owned by the parent fragment. Its toolbar shows the payment request title, hides
 * the continue item and sends Next to the recipient step. It also watches for the discard prompt
 * that the view model raises.
 */
package com.renvirix.presentation.screen.message.payment

import com.renvirix.R
import com.renvirix.presentation.screen.message.BaseMessageContentFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * First step of a payment request: its topic, text, date and attachments. Next leads to the recipients.
 */
class PaymentContentFragment : BaseMessageContentFragment<EditPaymentViewModel>() {

    companion object {
        fun newInstance() = PaymentContentFragment()
    }

    override val viewModel: EditPaymentViewModel by lazy { requireParentFragment().getViewModel<EditPaymentViewModel>() }

    override fun initToolbar() {
        super.initToolbar()
        viewBinding.toolbar.setTitle(R.string.payment_request)
        // The ?. makes a menu without this item a no-op.
        viewBinding.toolbar.menu.findItem(R.id.action_continue)?.isVisible = false
        leadNextTo { CreateEditMessageViewModel.Step.RECIPIENT }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Subscribes to the discard confirmation that the view model's onBackPressed raises.
        observeDiscardChanges()
    }
}
