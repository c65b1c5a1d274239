/*
 * Shows a payment checklist by handing each PaymentInfoItem to an AdapterDelegates delegate that
 * matches its kind. There are delegates for open, partially paid and paid pupils, plus one for
 * category rows. Each pupil delegate gets the adapter and its own click lambda. The category
 * delegate gets no callback. Items are supplied through the inherited list-based adapter.
 */
package com.renvirix.presentation.adapter.messages

import com.renvirix.presentation.adapter.messages.PaymentChecklistDelegateAdapter.categoryPaymentSendersAdapterDelegate
import com.renvirix.presentation.adapter.messages.PaymentChecklistDelegateAdapter.openPaymentSenderAdapterDelegate
import com.renvirix.presentation.adapter.messages.PaymentChecklistDelegateAdapter.paidPaymentSenderAdapterDelegate
import com.renvirix.presentation.adapter.messages.PaymentChecklistDelegateAdapter.partiallyPaidPaymentSenderAdapterDelegate
import com.renvirix.presentation.model.messages.payment.PaymentInfoItem
import com.renvirix.presentation.model.messages.payment.PaymentInfoItem.PaymentPupil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class PaymentCheckListAdapter(
    val onOpenItemClick: (openItem: PaymentPupil.OpenPaymentPupil) -> Unit,
    val onPartiallyPaidItemClick: (partiallyPaidItem: PaymentPupil.PartiallyPaidPaymentPupil) -> Unit,
    val onPaidItemClick: (paidItem: PaymentPupil.PaidPaymentPupil) -> Unit
) :
    ListDelegationAdapter<List<PaymentInfoItem>>() {

    /**
     * The delegates manager tries delegates in the order they are added, and delegates added
     * without an explicit view type are numbered in that order.
     */
    init {
        with(this.delegatesManager) {
            addDelegate(openPaymentSenderAdapterDelegate(adapter = this@PaymentCheckListAdapter, onOpenItemClick))
            addDelegate(
                partiallyPaidPaymentSenderAdapterDelegate(
                    adapter = this@PaymentCheckListAdapter,
                    onPartiallyPaidItemClick
                )
            )
            addDelegate(paidPaymentSenderAdapterDelegate(adapter = this@PaymentCheckListAdapter, onPaidItemClick))
            // Category rows are only displayed and report no clicks.
            addDelegate(categoryPaymentSendersAdapterDelegate(adapter = this@PaymentCheckListAdapter))
        }
    }
}
