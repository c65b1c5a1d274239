/*
 * Shows a bottom sheet of actions for one payment participant. newInstance stores name, type,
 * active flag and origin flag in the fragment arguments and keeps the four action callbacks in
 * fields. init reads those arguments lazily and makes visible only the rows that fit the sender
 * type. Each action row runs its callback and then dismisses the sheet.
 */
package com.renvirix.presentation.screen.message.payment.bottom_sheet

import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.renvirix.R
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visible
import com.renvirix.databinding.BottomSheetPaymentParticipantActionBinding
import com.renvirix.presentation.base.dialog.BaseViewBindingBottomSheetDialog

class ActionPaymentParticipantBaseBottomSheet :
    BaseViewBindingBottomSheetDialog<BottomSheetPaymentParticipantActionBinding>(R.layout.bottom_sheet_payment_participant_action) {

    /**
     * Callbacks live only in these fields, not in the arguments; the safe call in each listener
     * does nothing when one is null.
     */
    private var onShowDetails: (() -> Unit)? = null
    private var onEditPartial: (() -> Unit)? = null
    private var onMarkAsPaid: (() -> Unit)? = null
    private var onMarkAsUnpaid: (() -> Unit)? = null

    private val senderName by lazy { arguments?.getString(SENDER_NAME).orEmpty() }
    private val senderType by lazy { arguments?.getString(SENDER_TYPE).orEmpty() }
    /**
     * Bundle.getBoolean returns false for a missing key, so the true default applies only when
     * there are no arguments at all.
     */
    private val senderIsActive by lazy { arguments?.getBoolean(SENDER_IS_ACTIVE) ?: true }
    private val fromSenderInfoScreen by lazy { arguments?.getBoolean(FROM_SENDER_INFO_SCREEN) ?: false }

    override val viewBinding: BottomSheetPaymentParticipantActionBinding by viewBinding(CreateMethod.BIND)

    override fun init() {
        super.init()
        initViews()
    }

    private fun initViews() {
        viewBinding.apply {
            tvPaymentSenderName.text = senderName

            // An empty or unknown type string resolves to OPEN_SENDER, so it gets the partial
            // amount and mark-as-paid rows.
            when (PaymentSenderType.get(senderType)) {
                // The open case ignores both the active flag and the origin flag.
                PaymentSenderType.OPEN_SENDER -> {
                    tvAddPartialAmount.visible()
                    divider2.visible()
                    tvMarkAsPaid.visible()
                    divider3.visible()
                }

                PaymentSenderType.PARTIALLY_PAID_SENDER -> {
                    // Show details stays hidden when the sheet is opened from the sender info
                    // screen.
                    if (!fromSenderInfoScreen) {
                        tvShowDetails.visible()
                        divider.visible()
                    }

                    // Edit and payment-status rows appear only for an active sender.
                    if (senderIsActive) {
                        tvAddPartialAmount.visible()
                        divider2.visible()
                        tvMarkAsPaid.visible()
                        divider3.visible()
                        tvMarkAsUnpaid.visible()
                    }
                }

                PaymentSenderType.PAID_SENDER -> {
                    if (!fromSenderInfoScreen) {
                        tvShowDetails.visible()
                        divider.visible()
                    }

                    // For example, a paid, inactive sender opened from the sender info screen
                    // shows only the cancel button.
                    if (senderIsActive) tvMarkAsUnpaid.visible()
                }
            }

            // The callback runs before dismiss, so the caller acts while the sheet is still
            // attached.
            tvShowDetails.setOnClickListener {
                onShowDetails?.invoke()
                dismiss()
            }

            tvAddPartialAmount.setOnClickListener {
                onEditPartial?.invoke()
                dismiss()
            }

            tvMarkAsPaid.setOnClickListener {
                onMarkAsPaid?.invoke()
                dismiss()
            }

            tvMarkAsUnpaid.setOnClickListener {
                onMarkAsUnpaid?.invoke()
                dismiss()
            }

            btnCancel.setOnSingleClickListener {
                dismiss()
            }
        }
    }

    companion object {
        const val TAG = "ActionPaymentParticipantBaseBottomSheet"

        private const val SENDER_NAME = "SENDER_NAME"
        private const val SENDER_TYPE = "SENDER_TYPE"
        private const val SENDER_IS_ACTIVE = "SENDER_IS_ACTIVE"
        private const val FROM_SENDER_INFO_SCREEN = "FROM_SENDER_INFO_SCREEN"

        fun newInstance(
            senderName: String,
            senderType: String,
            senderIsActive: Boolean,
            fromSenderInfoScreen: Boolean,
            onShowDetails: () -> Unit,
            onEditPartial: () -> Unit,
            onMarkAsPaid: () -> Unit,
            onMarkAsUnpaid: () -> Unit
        ): ActionPaymentParticipantBaseBottomSheet {
            val fragment = ActionPaymentParticipantBaseBottomSheet()

            fragment.arguments = bundleOf(
                SENDER_NAME to senderName,
                SENDER_TYPE to senderType,
                SENDER_IS_ACTIVE to senderIsActive,
                FROM_SENDER_INFO_SCREEN to fromSenderInfoScreen
            )

            // Set after the arguments bundle, before the caller shows the sheet.
            fragment.onShowDetails = onShowDetails
            fragment.onEditPartial = onEditPartial
            fragment.onMarkAsPaid = onMarkAsPaid
            fragment.onMarkAsUnpaid = onMarkAsUnpaid

            return fragment
        }
    }
}
