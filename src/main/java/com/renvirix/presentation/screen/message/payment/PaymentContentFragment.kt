package com.renvirix.presentation.screen.message.payment

import androidx.lifecycle.lifecycleScope
import com.renvirix.R
import com.renvirix.common.extension.hideKeyboard
import com.renvirix.presentation.screen.message.BaseMessageContentFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.utils.DialogUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
        viewBinding.toolbar.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
        viewBinding.toolbar.setTitle(R.string.payment_request)
        viewBinding.toolbar.menu.findItem(R.id.action_continue)?.isVisible = false
        viewBinding.toolbar.setOnMenuItemClickListener {
            hideKeyboard()
            lifecycleScope.launch {
                delay(100)
                if (it.itemId == R.id.action_next) parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.RECIPIENT)
            }
            true
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.showConfirmDiscardChangesDialogAction.observe(viewLifecycleOwner) { info ->
            info?.let {
                DialogUtils.createAndShowDialog(
                    requireContext(),
                    "",
                    getString(info.messageResId),
                    info.positiveButtonResId,
                    R.string.cancel,
                    object : DialogUtils.YesNoListener {
                        override fun onPositiveButtonClick(): Boolean {
                            viewModel.onDiscardChangesClicked()
                            return true
                        }

                        override fun onNegativeButtonClick() = true
                    })
            }
        }
    }
}
