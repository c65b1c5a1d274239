/*
 * Keeps the state of a payment request while it is written or edited, and builds the message that
 * is finally sent. On creation it loads the organization's payment methods. When editing, it also
 * loads the stored message and its payment request details, and fills the shared topic, content
 * and date fields from the message. The steps then report the chosen payment ways through
 * addPaymentOption and removePaymentOption, and the amount through onAmountChanged.
 * onSendMessageClicked merges all of this into the loaded message, keeping stored values where
 * nothing new was given, or into a fresh one, and hands it to saveAndSendMessage.
 */
package com.renvirix.presentation.screen.message.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Messages
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.payment.GetOrganizationPaymentMethodUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsUseCase
import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.domain.model.PaymentWay
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import com.renvirix.presentation.screen.message.BaseMessageNormalViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared by the steps of creating or editing a payment request: its content, the recipients, the
 * amount, the ways it may be paid and the note.
 */
class EditPaymentViewModel(
    val id: String?,
    getMessageUseCase: GetMessageUseCase,
    getOrganizationPaymentMethodUseCase: GetOrganizationPaymentMethodUseCase,
    getPaymentRequestDetailsUseCase: GetPaymentRequestDetailsUseCase,
) : BaseMessageNormalViewModel(id) {

    /**
     * Starts empty and is replaced only when the methods load successfully, so a failed load
     * leaves the list empty.
     */
    private val _paymentMethods = MutableStateFlow<List<PaymentMethodItem>>(emptyList())
    /**
     * replay = 1 keeps the loaded details for a collector that subscribes later, such as a step
     * created afterwards. When creating, nothing is ever emitted, so collectors receive no value.
     */
    private val _paymentDetails = MutableSharedFlow<PaymentDetails>(replay = 1)
    /**
     * Each way is held once, in the order it was added, because addPaymentOption skips ways
     * already present.
     */
    private val _paymentOptions = MutableStateFlow<List<PaymentWay>>(emptyList())
    /**
     * Stays null until onAmountChanged runs. When editing, null means the message keeps its stored
     * amount and currency.
     */
    private var paymentAmount: String? = null
    private var paymentCurrency: String? = null

    // The ways of payment the school offers, active or not
    val paymentMethods: Flow<List<PaymentMethodItem>> = _paymentMethods
    // The saved payment request of the message being edited
    val paymentDetails: Flow<PaymentDetails> = _paymentDetails
    // The ways of payment chosen for this request
    val paymentOptions: Flow<List<PaymentWay>> = _paymentOptions

    /**
     * The recipients step is valid once at least one participant is checked; an empty list gives
     * false.
     */
    private val isSelectedParticipantsValid: LiveData<Boolean> =
        participantsLiveData.map { list -> list.any { it.checked } }

    init {
        // Runs for both new and edited requests, independently of the loads below.
        getOrganizationPaymentMethodUseCase(viewModelScope, GetOrganizationPaymentMethodUseCase.Params()) { result ->
            result.getValueOrNull()?.let { _paymentMethods.value = it }
        }
        // The id!! relies on isEdit being true only when an id was given. The two requests below
        // complete in no fixed order.
        if (isEdit) {
            getMessageUseCase(viewModelScope, GetMessageUseCase.Params(id!!, true)) { result ->
                val message = result.getValueOrNull()
                if (message == null) {
                    // A message that cannot be loaded closes the screen.
                    popActionLiveData.value = false
                } else {
                    messageLiveData.value = message
                    messageTopicLiveData.value = message.topic.orEmpty()
                    // orEmpty is needed because these fields hold non-null strings, as the
                    // isNotEmpty calls in onBackPressed show.
                    messageContentLiveData.value = message.html.orEmpty()
                    dateLiveData.value = message.dueDate
                }
            }
            // The details only feed paymentDetails; they are not copied into the message that gets
            // sent.
            getPaymentRequestDetailsUseCase(viewModelScope, GetPaymentRequestDetailsUseCase.Params(id)) { result ->
                result.getValueOrNull()?.let { _paymentDetails.tryEmit(it) }
            }
        }
    }

    override fun isSelectedParticipantsValid(): LiveData<Boolean> = isSelectedParticipantsValid

    fun addPaymentOption(paymentWay: PaymentWay) {
        // A new list is assigned rather than mutated, so the StateFlow sees a new value and emits.
        if (paymentWay !in _paymentOptions.value) _paymentOptions.value = _paymentOptions.value + paymentWay
    }

    /** The amount per pupil and its currency, from the amount step. */
    fun onAmountChanged(amount: String, currency: String?) {
        paymentAmount = amount
        paymentCurrency = currency
    }

    fun removePaymentOption(paymentWay: PaymentWay) {
        // Removing a way that is not present yields an equal list, so the StateFlow emits nothing.
        _paymentOptions.value = _paymentOptions.value - paymentWay
    }

    override fun onBackPressed() {
        hideKeyboardActionLiveData.value = Any()
        val oldMessage = messageLiveData.value
        // Only topic, content, date and, when editing, attachments are compared. When creating,
        // any typed text or chosen date counts as a change.
        val hasChanges = if (oldMessage != null) {
            oldMessage.topic != messageTopicLiveData.value || oldMessage.content != messageContentLiveData.value ||
                    oldMessage.dueDate != dateLiveData.value || isAttachmentsChanged()
        } else {
            messageTopicLiveData.value.isNotEmpty() || messageContentLiveData.value.isNotEmpty() || dateLiveData.value != null
        }
        if (hasChanges) {
            // The discard button reads differently for an edit and for a new message.
            showConfirmDiscardChangesDialogActionLiveData.value = DialogInfo(
                R.string.confirmation_dialog_changes,
                positiveButtonResId = if (isEdit) R.string.discard_changes else R.string.discard_message,
            )
        } else {
            // With nothing to lose, the screen closes straight away.
            popActionLiveData.value = false
        }
    }

    override fun onSendMessageClicked() {
        // Offline, nothing is saved and no progress is shown.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        if (isEdit) {
            // If the message never loaded, the progress is hidden again and nothing is sent.
            val message = messageLiveData.value ?: run { showProgressLiveData.value = false; return }
            message.dueDate = dateLiveData.value
            message.topic = messageTopicLiveData.value
            message.content = messageContentLiveData.value
            // Each payment field falls back to the stored value when nothing new was given. For
            // example, an empty option list makes paymentOptionsValue return null, so the old
            // options string stays.
            message.paymentOptions = paymentOptionsValue() ?: message.paymentOptions
            message.paymentAmountPerPupil = paymentAmount ?: message.paymentAmountPerPupil
            message.paymentCurrencyType = paymentCurrency ?: message.paymentCurrencyType
            saveAndSendMessage(message)
        } else {
            saveAndSendMessage(Messages().apply {
                topic = messageTopicLiveData.value
                content = messageContentLiveData.value
                // The type is stored as the template's enum name, resolved with context.
                messageType = MessageTemplate.PAYMENT.getEnumName(context)
                dueDate = dateLiveData.value
                hasPayment = true
                paymentOptions = paymentOptionsValue()
                paymentAmountPerPupil = paymentAmount
                paymentCurrencyType = paymentCurrency
                // Unset flags are sent as false.
                isSignatureRequired = isSignatureRequiredLiveData.value ?: false
                isInstantMessagesAllowed = isAnswersEnabledLiveData.value ?: false
            })
        }
    }

    /**
     * Joins the chosen ways' values with commas, in the order they were chosen; values x and y
     * give "x,y". An empty list gives null instead of a string.
     */
    private fun paymentOptionsValue(): String? =
        _paymentOptions.value.takeIf { it.isNotEmpty() }?.joinToString(",") { it.value }
}
