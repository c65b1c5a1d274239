/*
 * Binds the amount field to PaymentPartialValueViewModel, which holds the typed amount, the
 * currency and whether next is enabled. EditPaymentViewModel, reached through the parent fragment,
 * receives the final amount, and the shared creation view model moves the flow on. A toolbar menu
 * click first copies the amount and currency into EditPaymentViewModel and only then asks for the
 * PAYMENT_METHODS step, so the next step already sees them.
 */
package com.renvirix.presentation.screen.message.payment

import androidx.core.widget.doAfterTextChanged
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.databinding.FragmentEditPaymentPartialBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.renvirix.presentation.screen.message.payment.teacher_details.PaymentPartialValueViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The amount step of a payment request: the amount per pupil in the school's currency. Next, offered once an
 * amount above zero is typed, hands it to the request and leads to the ways of payment.
 */
class EditPaymentPartialFragment : BaseViewBindingFragment<PaymentPartialValueViewModel, FragmentEditPaymentPartialBinding>(
    R.layout.fragment_edit_payment_partial
) {

    companion object {
        fun newInstance() = EditPaymentPartialFragment()
    }

    override val viewModel: PaymentPartialValueViewModel by viewModel(owner = EditPaymentPartialFragmentViewModelOwner(this))

    private val paymentViewModel by lazy {
        // Lazy, so the parent fragment is looked up only once this fragment is attached to it.
        getViewModel<EditPaymentViewModel>(owner = EditPaymentPartialFragmentParentViewModelOwner(requireParentFragment()))
    }

    /**
     * Taken from the parent fragment, so back and next go to the creation flow that hosts this
     * step.
     */
    private val parentViewModel by lazy { requireParentFragment().getViewModel<CreateEditMessageViewModel>() }

    override val viewBinding: FragmentEditPaymentPartialBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        viewBinding.tbPayment.apply {
            setTitle(R.string.amount_per_pupil)
            setNavigationOnClickListener { parentViewModel.onBackPressed() }
            inflateMenu(R.menu.menu_next_continue)
            // Only the next item stays visible in this step.
            menu.findItem(R.id.action_continue)?.isVisible = false
            // No item id is checked, so any visible item's click runs this; with continue hidden,
            // that is next.
            setOnMenuItemClickListener {
                // A missing amount is passed as an empty string and a missing currency as null.
                paymentViewModel.onAmountChanged(viewModel.paymentValue.value.orEmpty(), viewModel.currency.value?.value)
                parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.PAYMENT_METHODS)
                true
            }
        }
        viewBinding.etPaymentValue.doAfterTextChanged { viewModel.onPaymentChanged(it) }
        // Next stays disabled until the view model allows it, so the click handler only runs with
        // an accepted amount.
        viewModel.nextIsEnable.observe(viewLifecycleOwner) { viewBinding.tbPayment.menu.findItem(R.id.action_next)?.isEnabled = it }
        viewModel.currency.observe(viewLifecycleOwner) { viewBinding.tvCurrency.setText(it.resId) }
    }
}
