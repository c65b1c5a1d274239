/*
 * Presents a screen where the user turns cash and bank-transfer payment on or off, feeding each
 * toggle into an EditPaymentViewModel it shares with the parent fragment. Three flows drive the
 * view: paymentMethods decides which labels and switches show, paymentDetails ticks the switches
 * for saved ways, and paymentOptions enables the send item only when an option is chosen. Back and
 * send taps go to the parent's CreateEditMessageViewModel, which moves back or on to the NOTE
 * step.
 */
package com.renvirix.presentation.screen.message.payment.payment_method

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.FlowObserverImpl
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.databinding.FragmentPaymentMethodBinding
import com.renvirix.domain.model.PaymentWay
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel.Step
import com.renvirix.presentation.screen.message.payment.EditPaymentViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PaymentMethodFragment : BaseViewBindingFragment<EditPaymentViewModel, FragmentPaymentMethodBinding>(
    R.layout.fragment_payment_method
) {

    companion object {
        const val TAG: String = "PaymentMethodFragment"

        fun newInstance(): PaymentMethodFragment {
            return PaymentMethodFragment()
        }
    }

    /**
     * Taken from the parent fragment so this screen and the parent work on one view model
     * instance; lazy so the parent is only looked up after attachment.
     */
    override val viewModel by lazy {
        requireParentFragment().getViewModel<EditPaymentViewModel>()
    }

    private val parentViewModel: CreateEditMessageViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    override val viewBinding: FragmentPaymentMethodBinding by viewBinding(CreateMethod.BIND)

    /**
     * Listeners are set before the observers start, so switches ticked from the flows fire the
     * listeners and update the chosen options.
     */
    override fun init() {
        super.init()

        initToolbar()
        initViews()
        initViewModel()
    }

    private fun initToolbar() {
        viewBinding.tbPayment.setNavigationOnClickListener {
            parentViewModel.onBackPressed()
        }

        viewBinding.tbPayment.setTitle(R.string.payment_methods)

        viewBinding.tbPayment.inflateMenu(R.menu.menu_payment_request_send)
        viewBinding.tbPayment.setOnMenuItemClickListener {
            // Every item click returns true, marking it handled, but only action_send moves the
            // flow on.
            if (it.itemId == R.id.action_send) {
                parentViewModel.onNextClicked(Step.NOTE)
            }
            true
        }
    }

    private fun initViews() {
        viewBinding.scCashOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addPaymentOption(PaymentWay.CASH)
            } else {
                viewModel.removePaymentOption(PaymentWay.CASH)
            }
        }

        viewBinding.scBankTransferOption.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                viewModel.addPaymentOption(PaymentWay.BANK_TRANSFER)
            } else {
                viewModel.removePaymentOption(PaymentWay.BANK_TRANSFER)
            }
        }
    }

    private fun initViewModel() {
        // For each method, an inactive one shows its two explanatory texts and hides the switch,
        // and an active one shows the other label and the switch. The switch is checked only for
        // an active method outside edit mode: active with isEditMode false gives checked, which
        // through the listener adds that option. The !! throws if isEditMode holds null.
        FlowObserverImpl(viewLifecycleOwner, viewModel.paymentMethods) { paymentMethods ->
            paymentMethods.map {
                when (it.paymentMethod) {
                    PaymentWay.CASH -> {
                        viewBinding.tvCash1.visibleOrGone(!it.isActive)
                        viewBinding.tvCashPaymentDescription.visibleOrGone(!it.isActive)
                        viewBinding.tvCash2.visibleOrGone(it.isActive)
                        viewBinding.scCashOption.visibleOrGone(it.isActive)
                        viewBinding.scCashOption.isChecked = it.isActive && !viewModel.isEditMode.value!!
                    }
                    PaymentWay.BANK_TRANSFER -> {
                        viewBinding.tvBankTransfer1.visibleOrGone(!it.isActive)
                        viewBinding.tvBankTransferDescription.visibleOrGone(!it.isActive)
                        viewBinding.tvBankTransfer2.visibleOrGone(it.isActive)
                        viewBinding.scBankTransferOption.visibleOrGone(it.isActive)
                        viewBinding.scBankTransferOption.isChecked = it.isActive && !viewModel.isEditMode.value!!
                    }
                    else -> {}
                }
            }
        }

        // Ticks the switch whose saved method string equals a PaymentWay value; it never unticks,
        // so a way absent from the details keeps its current state.
        FlowObserverImpl(viewLifecycleOwner, viewModel.paymentDetails) { paymentDetails ->
            paymentDetails.paymentMethods.map {
                when (it.paymentMethod) {
                    PaymentWay.CASH.value -> {
                        viewBinding.scCashOption.isChecked = true
                    }
                    PaymentWay.BANK_TRANSFER.value -> {
                        viewBinding.scBankTransferOption.isChecked = true
                    }
                    else -> {}
                }
            }
        }

        FlowObserverImpl(viewLifecycleOwner, viewModel.paymentOptions) {
            // An empty options list disables send; if the menu lacks the item, findItem gives null
            // and nothing changes.
            viewBinding.tbPayment.menu.findItem(R.id.action_send)?.isEnabled = it.isNotEmpty()
        }
    }

}
