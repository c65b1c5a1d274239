/*
 * Builds the four list-item delegates for a RecyclerView whose data is a List<PaymentInfoItem>,
 * using the AdapterDelegates view-binding DSL. The library chooses a delegate by the item's
 * subtype. The open, partially paid and paid pupil variants all inflate the same checklist row
 * layout and differ only in the transfer text they write. The category header uses its own layout.
 * Each pupil delegate passes the bound item to its caller-supplied click callback.
 */
package com.renvirix.presentation.adapter.messages

import android.graphics.Color
import com.renvirix.R
import com.renvirix.common.extension.toDDMMYY
import com.renvirix.databinding.ItemPaymentCheklistBinding
import com.renvirix.databinding.ItemPaymentCheklistCategoryBinding
import com.renvirix.presentation.model.messages.payment.PaymentInfoItem
import com.renvirix.presentation.model.messages.PaymentOptions
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

object PaymentChecklistDelegateAdapter {

    /**
     * Delegate for OpenPaymentPupil rows: shows the pupil name, then the currency and amount on
     * one line and the formatted payment reference on the next.
     */
    fun openPaymentSenderAdapterDelegate(
        adapter: PaymentCheckListAdapter,
        itemClickedListener: (PaymentInfoItem.PaymentPupil.OpenPaymentPupil) -> Unit
    ): AdapterDelegate<List<PaymentInfoItem>> = adapterDelegateViewBinding<PaymentInfoItem.PaymentPupil.OpenPaymentPupil, PaymentInfoItem, ItemPaymentCheklistBinding>(
        viewBinding = { layoutInflater, root ->
            ItemPaymentCheklistBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                // The listener reads `item` when the click happens rather than when it is set, so
                // a recycled row reports the item it is currently bound to.
                binding.root.setOnClickListener {
                    itemClickedListener.invoke(item)
                }
                binding.tvSenderName.text = item.pupilName
                // For example, a currency type of EUR and an amount of 20 give "EUR 20", followed
                // by a line break and the reference string.
                val openInfoText =
                    "${item.paymentCurrencyType} ${item.toPaidAmount}" +
                        "\n${
                            context.getString(
                                R.string.payment_reference_another,
                                item.paymentReference,
                            )
                        }"
                binding.tvTransferInfo.text = openInfoText

            }
        }
    )

    /**
     * Delegate for PartiallyPaidPaymentPupil rows: the text matches the open row, but the
     * to_be_paid string follows the amount.
     */
    fun partiallyPaidPaymentSenderAdapterDelegate(
        adapter: PaymentCheckListAdapter,
        itemClickedListener: (PaymentInfoItem.PaymentPupil.PartiallyPaidPaymentPupil) -> Unit
    ): AdapterDelegate<List<PaymentInfoItem>> = adapterDelegateViewBinding<PaymentInfoItem.PaymentPupil.PartiallyPaidPaymentPupil, PaymentInfoItem, ItemPaymentCheklistBinding>(
        viewBinding = { layoutInflater, root ->
            ItemPaymentCheklistBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                binding.root.setOnClickListener {
                    itemClickedListener.invoke(item)
                }
                binding.tvSenderName.text = item.pupilName
                val openInfoText =
                    "${item.paymentCurrencyType} ${item.toPaidAmount} ${getString(R.string.to_be_paid)}" +
                        "\n${
                            context.getString(
                                R.string.payment_reference_another,
                                item.paymentReference,
                            )
                        }"
                binding.tvTransferInfo.text = openInfoText
                // outstanding amount is highlighted in orange
                binding.tvTransferInfo.setTextColor(Color.parseColor("#FF7E00"))
            }
        }
    )

    /**
     * Delegate for PaidPaymentPupil rows: instead of an amount and reference, shows when and how
     * the payment was received.
     */
    fun paidPaymentSenderAdapterDelegate(
        adapter: PaymentCheckListAdapter,
        itemClickedListener: (PaymentInfoItem.PaymentPupil.PaidPaymentPupil) -> Unit
    ): AdapterDelegate<List<PaymentInfoItem>> = adapterDelegateViewBinding<PaymentInfoItem.PaymentPupil.PaidPaymentPupil, PaymentInfoItem, ItemPaymentCheklistBinding>(
        viewBinding = { layoutInflater, root ->
            ItemPaymentCheklistBinding.inflate(layoutInflater, root, false)
        },
        block = {
            bind {
                binding.root.setOnClickListener {
                    itemClickedListener.invoke(item)
                }

                binding.tvSenderName.text = item.pupilName
                // The date passes through toDDMMYY only when paymentDate is present; otherwise
                // null goes to the format. PaymentOptions.getResId turns the payment type into a
                // string resource, which is then resolved to text.
                binding.tvTransferInfo.text = context.getString(
                    R.string.received_on_amount,
                    item.paymentDate?.toDDMMYY(),
                    getString(PaymentOptions.getResId(item.paymentType)),
                )
            }
        }
    )

    /**
     * Delegate for CategoryPayment header rows, which use the separate category binding and take
     * no click callback.
     */
    fun categoryPaymentSendersAdapterDelegate(adapter: PaymentCheckListAdapter): AdapterDelegate<List<PaymentInfoItem>> {
        return adapterDelegateViewBinding<PaymentInfoItem.CategoryPayment, PaymentInfoItem, ItemPaymentCheklistCategoryBinding>(
            viewBinding = { layoutInflater, root ->
                ItemPaymentCheklistCategoryBinding.inflate(layoutInflater, root, false)
            },
            block = {
                bind {
                    // The category supplies its own format resource, and the count is converted to
                    // a string before being substituted into it.
                    binding.tvCategoryName.text =
                        getString(item.category.resId, item.categoryAmount.toString())
                }
            }
        )
    }
}
