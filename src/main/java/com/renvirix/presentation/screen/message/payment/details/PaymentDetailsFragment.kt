/*
 * Shows the payment side of a message: the MessagesInfo passed in through the arguments goes to a
 * Koin-built MessagePaymentDetailsViewModel, and the fragment then only mirrors that view model's
 * LiveData onto views, the activity toolbar menu, the second tab's title and confirmation dialogs.
 * User actions such as menu items, row taps and dialog confirmations are passed back to the view
 * model, which decides what changes next. init fixes the setup order: the toolbar must be found
 * before observers touch its menu. The adapter is assigned after observers are registered, and the
 * pupils observer depends on LiveData delivering only once the view lifecycle is active.
 */
package com.renvirix.presentation.screen.message.payment.details

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.FragmentPaymentDetailsBinding
import com.renvirix.presentation.adapter.messages.PaymentCheckListAdapter
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.model.messages.CurrencyPayment
import com.renvirix.presentation.model.messages.PaymentRelatedPupils
import com.renvirix.presentation.model.messages.payment.PaymentInfoItem
import com.renvirix.ui.activities.MessageDetailsActivity
import com.renvirix.utils.DialogsUtils
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

class PaymentDetailsFragment : BaseViewBindingFragment<MessagePaymentDetailsViewModel, FragmentPaymentDetailsBinding>(R.layout.fragment_payment_details) {

    companion object {
        private const val MESSAGE_INFO = "MESSAGE_INFO"
        const val TAG = "PaymentDetailsFragment"

        /**
         * The message info goes into the arguments bundle, but the listener is only assigned on
         * this instance, so a fragment recreated from its saved state has no tabListener.
         */
        fun getInstance(messagesInfo: MessagesInfo, listener: MessageDetailsActivity.MessageDetailsLayoutListener): PaymentDetailsFragment {
            return PaymentDetailsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(MESSAGE_INFO, messagesInfo)
                }
                tabListener = listener
            }
        }
    }

    /**
     * The Parcelable read from the arguments is handed to the view model as its constructor
     * parameter; without arguments the parameter is null.
     */
    override val viewModel: MessagePaymentDetailsViewModel by viewModel { parametersOf(arguments?.getParcelable<Parcelable>(MESSAGE_INFO)) }
    override val viewBinding: FragmentPaymentDetailsBinding by viewBinding(CreateMethod.BIND)

    private lateinit var adapter: PaymentCheckListAdapter

    /**
     * It is lateinit and set only by getInstance, so every use must check isInitialized first.
     */
    private lateinit var tabListener: MessageDetailsActivity.MessageDetailsLayoutListener

    /**
     * It holds the hosting activity's toolbar; it stays uninitialized if the activity has no view
     * with that id, and every observer that touches the menu would then throw.
     */
    private lateinit var toolbar: MaterialToolbar

    /**
     * initToolbar runs before initViewModel because several observers read toolbar.menu.
     */
    override fun init() {
        super.init()

        initViews()
        initToolbar()
        initTab()
        initViewModel()
        initAdapter()
    }

    private fun initViews() {
        // Tapping the closed-payment notice makes the same view model call as the activate-replies
        // menu item.
        viewBinding.tvClosedPayment.setOnSingleClickListener {
            viewModel.onClosePaymentClicked(false)
        }
    }

    private fun initToolbar() {
        // The toolbar belongs to the activity, not this layout, so it is looked up there and may
        // be missing.
        requireActivity().findViewById<MaterialToolbar>(R.id.nc_toolbar)?.let { toolbar ->
            this.toolbar = toolbar

            toolbar.setNavigationOnClickListener {
                viewModel.onBackPressed()
            }

            // The menu is cleared again in initTab whenever a tab is selected, so these items
            // exist only until the user switches tabs.
            toolbar.inflateMenu(R.menu.menu_reminder_replies)
            toolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_activate_replies -> {
                        viewModel.onClosePaymentClicked(false)
                    }
                    R.id.action_deactivate_replies -> {
                        viewModel.onClosePaymentClicked(true)
                    }
                    R.id.action_remind -> {
                        viewModel.onReminderClicked()
                    }
                    else -> return@setOnMenuItemClickListener false
                }
                // Known items report the click as consumed; unknown ids return false above so the
                // default handling can run.
                true
            }
        }
    }

    private fun initAdapter() {
        // The adapter reports each kind of row apart; all of them go to the same check-list click
        val onPupilClick = { pupil: PaymentInfoItem.PaymentPupil ->
            viewModel.pupilsList.value?.firstOrNull { it.pupilId == pupil.pupilId }?.let { item ->
                viewModel.onCheckListClicked(item)
            }
            Unit
        }
        // One lambda serves all three callbacks. It matches the clicked row back to the view
        // model's current pupil by pupilId and does nothing if no pupil matches.
        adapter = PaymentCheckListAdapter(onPupilClick, onPupilClick, onPupilClick)
        with(viewBinding) {
            rvPupilsList.adapter = adapter
            rvPupilsList.layoutManager = LinearLayoutManager(requireContext())
            // A vertical divider is drawn between pupil rows.
            rvPupilsList.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        }
    }

    private fun initViewModel() {
        with(viewModel) {
            showProgress.observe(viewLifecycleOwner) { progress ->
                viewBinding.progressIndicator.visibility = if (progress) View.VISIBLE else View.GONE
            }
            // Parents never see the pupils section; for any other user it is shown.
            isParent.observe(viewLifecycleOwner) { isParent ->
                viewBinding.groupPupilsDetails.visibility = if (isParent) View.GONE else View.VISIBLE
            }
            employeesType.observe(viewLifecycleOwner) { employeeType ->
                viewBinding.tvListOfPupils.text = StringsHelper.getString(requireContext(), R.string.list_of_pupils, employeeType, null, null)
                viewBinding.tvPaymentInstructions.text = StringsHelper.getString(requireContext(), R.string.follow_the_instructions, employeeType, null, null)
            }
            amountPerPupilType.observe(viewLifecycleOwner) { resource ->
                viewBinding.tvAmountPerPupil.text = getString(resource)
            }
            amountPayment.observe(viewLifecycleOwner) { payment ->
                viewBinding.tvPaymentValue.text = payment
                viewBinding.tvAmountPaid.text = payment
            }
            successfulPaymentInfoEnabled.observe(viewLifecycleOwner) { isVisible ->
                viewBinding.clPaid.visibility = if (isVisible) View.VISIBLE else View.GONE
                // The paid block and the not-paid block are always toggled opposite to each other,
                // so exactly one of them is visible.
                viewBinding.llNotPaid.visibility = if (isVisible) View.GONE else View.VISIBLE
                viewBinding.ivCompletedPayment.visibility = if (isVisible) View.VISIBLE else View.GONE
                viewBinding.tvCompletedPayment.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            neededPaymentInfoEnabled.observe(viewLifecycleOwner) { isVisible ->
                viewBinding.groupPaymentDetails.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
            // The value is destructured as a pair: teacher name first, then date, in the order the
            // format string expects.
            receivedByTeacherInfo.observe(viewLifecycleOwner) { (teacherName, date) ->
                viewBinding.tvReceivedBy.text = String.format(getString(R.string.received_on_date), teacherName, date)
            }
            tabPaymentTitle.observe(viewLifecycleOwner) { (noRemindersSent, remindersCount) ->
                viewBinding.tlTabs.getTabAt(1)?.text = when {
                    noRemindersSent -> getString(R.string.payment)
                    remindersCount > 0 -> String.format(getString(R.string.payments_count), remindersCount)
                    else -> getString(R.string.payment)
                }
            }
            // These three observers show or hide single items, and findItem returns null once a
            // tab switch has cleared the menu, which is why the calls are null-safe.
            isReminderEnabled.observe(viewLifecycleOwner) { isEnabled ->
                toolbar.menu.findItem(R.id.action_remind)?.isVisible = isEnabled
            }
            paymentCanBeClosed.observe(viewLifecycleOwner) { isEnabled ->
                toolbar.menu.findItem(R.id.action_deactivate_replies)?.isVisible = isEnabled
            }
            paymentCanBeReopened.observe(viewLifecycleOwner) { isEnabled ->
                toolbar.menu.findItem(R.id.action_activate_replies)?.isVisible = isEnabled
                viewBinding.tvClosedPayment.isEnabled = isEnabled
            }
            closePaymentInfoEnabled.observe(viewLifecycleOwner) { isEnabled ->
                viewBinding.groupClosedPayment.visibility = if (isEnabled) View.VISIBLE else View.GONE
            }
            isMessageCreator.observe(viewLifecycleOwner) { isTeacher ->
                viewBinding.tvClosedPayment.text = getString(if (isTeacher) R.string.click_to_change_payment_settings else R.string.payment_has_been_closed)
            }
            commonPaymentValue.observe(viewLifecycleOwner) { (paidAmount, totalAmount) ->
                viewBinding.tvPaymentReceived.text = HtmlCompat.fromHtml("$paidAmount / <b>$totalAmount</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            paymentMethod.observe(viewLifecycleOwner) { resource ->
                viewBinding.tvPaymentMethod.text = getString(resource)
            }
            pupilsList.observe(viewLifecycleOwner) { list ->
                adapter.items = list.map(::toPaymentInfoItem)
                adapter.notifyDataSetChanged()
            }
            showClosePaymentDialog.observe(viewLifecycleOwner) { isClose ->
                DialogsUtils.showYesNoDialog(
                        requireContext(),
                        "",
                        getString(if (isClose) R.string.close_payment else R.string.reopen_payment),
                        if (isClose) R.string.close else R.string.reopen
                ) {
                    // Only a confirmed dialog acts; the same flag that chose the wording tells the
                    // view model whether to close or reopen.
                    closeOrReopenPayment(isClose)
                }
            }
            showReminderDialog.observe(viewLifecycleOwner) { reminderData ->
                val count = String.format(getString(R.string.should_send_reminder), reminderData.pupilsCount)
                val reminder = String.format(getString(R.string.remind_about_payment), reminderData.teacherName, reminderData.paymentReason)

                DialogsUtils.showYesNoDialog(requireContext(), getString(R.string.reminder_preview), "$count\n$reminder", R.string.send_reminder) {
                    sendReminder()
                }
            }
            showReminderStatus.observe(viewLifecycleOwner) { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
            changePaymentStatusDialog.observe(viewLifecycleOwner) { pupilDto ->
                val message = String.format(getString(R.string.change_payment_status_dialog), pupilDto.pupilName)
                DialogsUtils.showYesNoDialog(requireContext(), "", message, R.string.change_status) {
                    // The pupil from the event is passed back unchanged once the user confirms.
                    changePaymentStatus(pupilDto)
                }
            }
        }
    }

    /**
     * A paid pupil shows when and how it paid, an open one the amount due per pupil.
     */
    private fun toPaymentInfoItem(pupil: PaymentRelatedPupils): PaymentInfoItem = with(pupil) {
        // The message is read from the arguments again for every pupil mapped; without arguments,
        // currency and amount fall back to their defaults below.
        val message = arguments?.getParcelable<MessagesInfo>(MESSAGE_INFO)?.message
        if (hasPayment) {
            // A paid row carries the payment date and type instead of the reference and amount.
            PaymentInfoItem.PaymentPupil.PaidPaymentPupil(pupilId, pupilName, isMessageCreator, paymentDate, paymentType)
        } else {
            PaymentInfoItem.PaymentPupil.OpenPaymentPupil(
                pupilId, pupilName, isMessageCreator, paymentReference,
                (message?.paymentCurrencyType ?: CurrencyPayment.EUR.value).uppercase(Locale.getDefault()),
                message?.paymentAmountPerPupil.orEmpty()
            )
        }
    }

    private fun initTab() {
        viewBinding.tlTabs.addTab(viewBinding.tlTabs.newTab().setText(R.string.message), true)
        // Both tabs are added as selected, so the second one ends up selected. The listener is
        // attached only afterwards, so these first selections do not fire it.
        viewBinding.tlTabs.addTab(viewBinding.tlTabs.newTab(), true)
        viewBinding.tlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Switching tabs drops this fragment's toolbar items before the listener is asked
                // to change the layout.
                toolbar.menu.clear()
                // The listener receives this fragment as the requester; on a recreated fragment
                // without a listener the request is skipped.
                if (::tabListener.isInitialized) tabListener.onLayoutChangeRequest(this@PaymentDetailsFragment)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }
}
