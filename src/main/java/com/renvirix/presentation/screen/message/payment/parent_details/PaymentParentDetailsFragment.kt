/*
 * Shows a parent one message's payment inside the message details activity. getInstance stores the
 * MessagesInfo in the arguments and keeps the layout listener on the instance; the view model gets
 * that parcelable as its parameter. init wires the activity toolbar's back arrow to the view
 * model, builds the two tabs, then observes the view model and writes its values into the layout.
 * Those values are amount, totals, the paid or not-paid sections, who received the payment and
 * which method was used.
 */
package com.renvirix.presentation.screen.message.payment.parent_details

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.text.HtmlCompat
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.databinding.FragmentPaymentParentDetailsBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.screen.message.payment.details.MessagePaymentDetailsViewModel
import com.renvirix.ui.activities.MessageDetailsActivity
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A parent's view of one message's payment: the child's amount, what was paid and by which method,
 * as the second of two tabs; selecting a tab hands the layout back to the activity.
 */
class PaymentParentDetailsFragment : BaseViewBindingFragment<MessagePaymentDetailsViewModel, FragmentPaymentParentDetailsBinding>(R.layout.fragment_payment_parent_details) {

    companion object {
        private const val MESSAGE_INFO = "MESSAGE_INFO"

        fun getInstance(messagesInfo: MessagesInfo, listener: MessageDetailsActivity.MessageDetailsLayoutListener): PaymentParentDetailsFragment {
            return PaymentParentDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MESSAGE_INFO, messagesInfo)
                }
                // The listener is a plain field, not an argument, so it is gone when the system
                // recreates the fragment.
                tabListener = listener
            }
        }
    }

    /**
     * Reads the MessagesInfo back as a Parcelable. A missing argument passes null as the
     * parameter.
     */
    override val viewModel: MessagePaymentDetailsViewModel by viewModel { parametersOf(arguments?.getParcelable<Parcelable>(MESSAGE_INFO)) }
    override val viewBinding: FragmentPaymentParentDetailsBinding by viewBinding(CreateMethod.BIND)

    private lateinit var tabListener: MessageDetailsActivity.MessageDetailsLayoutListener

    override fun init() {
        super.init()

        // The toolbar belongs to the activity; if it is absent, the ?. skips the wiring.
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)?.setNavigationOnClickListener {
            viewModel.onBackPressed()
        }
        initTab()
        initViewModel()
    }

    private fun initViewModel() {
        with(viewModel) {
            showProgress.observe(viewLifecycleOwner) { progress ->
                viewBinding.progressIndicator.visibility = if (progress) View.VISIBLE else View.GONE
            }
            // The view model supplies a string resource id, not text.
            amountPerPupilType.observe(viewLifecycleOwner) { resource ->
                viewBinding.tvAmountPerPupil.text = getString(resource)
            }
            amountPayment.observe(viewLifecycleOwner) { payment ->
                viewBinding.tvPaymentValue.text = payment
                // The same amount text fills both the header and the completed-payment section.
                viewBinding.lCompletedPayment.tvAmountPaid.text = payment
            }
            // The pair is paid first, total second, rendered with only the total in bold; for
            // example "20 / <b>100</b>".
            commonPaymentValue.observe(viewLifecycleOwner) { (paidAmount, totalAmount) ->
                viewBinding.tvPaymentReceived.text = HtmlCompat.fromHtml("$paidAmount / <b>$totalAmount</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            // Paid and not-paid sections are mutually exclusive.
            successfulPaymentInfoEnabled.observe(viewLifecycleOwner) { isVisible ->
                viewBinding.lCompletedPayment.root.visibility = if (isVisible) View.VISIBLE else View.GONE
                viewBinding.llNotPaid.visibility = if (isVisible) View.GONE else View.VISIBLE
            }
            // Set independently of the paid flag, so this section follows its own value.
            neededPaymentInfoEnabled.observe(viewLifecycleOwner) { isVisible ->
                viewBinding.llNotCompletedPayment.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            // The received-on string is formatted with the teacher name first, then the date.
            receivedByTeacherInfo.observe(viewLifecycleOwner) { (teacherName, date) ->
                viewBinding.lCompletedPayment.tvReceivedBy.text = String.format(getString(R.string.received_on_date), teacherName, date)
            }
            paymentMethod.observe(viewLifecycleOwner) { resource ->
                viewBinding.lSelectedPaymentMethod.tvSelectedPaymentMethod.text = getString(resource)
            }
        }
    }

    private fun initTab() {
        // Message at 0, payment at 1; the payment tab ends up selected before the listener is added.
        viewBinding.tlTabs.addTab(viewBinding.tlTabs.newTab().setText(R.string.message), true)
        // Adding the listener after both tabs keeps this initial selection from calling
        // onLayoutChangeRequest during setup.
        viewBinding.tlTabs.addTab(viewBinding.tlTabs.newTab().setText(R.string.payment), true)
        viewBinding.tlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // With the payment tab already selected, only a tap on the message tab reaches here; a
            // tap on the payment tab counts as reselection.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A fragment recreated by the system has no listener until the activity replaces it.
                if (::tabListener.isInitialized) tabListener.onLayoutChangeRequest(this@PaymentParentDetailsFragment)
            }

            // Unselection and reselection are ignored.
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}
