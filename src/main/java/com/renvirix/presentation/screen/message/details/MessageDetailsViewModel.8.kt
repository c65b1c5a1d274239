package com.renvirix.presentation.screen.message.details

import androidx.lifecycle.viewModelScope
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.enums.MessageTemplate
import com.renvirix.data.enums.MessageType
import com.renvirix.data.enums.toMessageType
import com.renvirix.domain.model.PaymentMethodItem
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MessageDetailsViewModel(
    private val params: Params,
) : BaseViewModel() {

    private var isPlusOrMaxOrDemo: Boolean? = null

    /**
     * These shared flows have no replay, so an event emitted while nothing collects is dropped.
     */
    private val _editEventMessage = MutableSharedFlow<EditEventInfo>()

    private val _editAbsenceMessage = MutableSharedFlow<EditAbsenceInfo>()

    private val _editMessage = MutableSharedFlow<EditMessageInfo>()

    private var template: MessageTemplate? = null

    private val _finishActivity = MutableSharedFlow<Any>()

    /**
     * Starts as an empty list, not null, so a payment edit before methods arrive shows the
     * deactivated dialog instead of being ignored.
     */
    private val _paymentMethods = MutableStateFlow<List<PaymentMethodItem>?>(emptyList())

    /**
     * A rendezvous channel, so send suspends until a collector receives and the event is not lost.
     */
    private val _showDeactivatedPaymentFeatureDialogEvent = Channel<Any>()

    /**
     * Must be set through setMessageInfo before onEditClick runs for any template that builds an
     * edit event, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var messagesInfo: MessagesInfo

    fun finish() {
        viewModelScope.launch {
            _finishActivity.emit(Any())
        }
    }


    fun onEditClick() {
        viewModelScope.launch {
            // With no template set, an edit click does nothing.
            when (template ?: return@launch) {
                MessageTemplate.UNDEFINED, MessageTemplate.SURVEY -> {
                    _editMessage.emit(
                        EditMessageInfo(
                            messagesInfo.message,
                            template?.toMessageType() ?: MessageType.UNDEFINED
                        )
                    )
                }

                MessageTemplate.PAYMENT -> {
                    // Null payment methods make the click a no-op, unlike an empty list.
                    val paymentMethods = _paymentMethods.value ?: return@launch
                    // A payment message is editable only while at least one payment method is active
                    if (paymentMethods.any { it.isActive }) {
                        _editMessage.emit(
                            EditMessageInfo(
                                messagesInfo.message,
                                template?.toMessageType() ?: MessageType.UNDEFINED
                            )
                        )
                    } else {
                        _showDeactivatedPaymentFeatureDialogEvent.send(Any())
                    }
                }

                MessageTemplate.EVENT -> _editEventMessage.emit(
                    EditEventInfo(
                        messageId = messagesInfo.message.id,
                        isVideoConference = messagesInfo.message.isVideoConference,
                        schoolId = params.getSchoolId()
                    )
                )

                MessageTemplate.ABSENCE -> _editAbsenceMessage.emit(
                    EditAbsenceInfo(
                        messageId = messagesInfo.message.id,
                        pupilId = params.getPupilId()
                    )
                )

                else -> {}
            }
        }
    }

    data class EditEventInfo(
        val messageId: String,
        val isVideoConference: Boolean,
        val schoolId: String,
    )

    data class EditAbsenceInfo(
        val messageId: String,
        val pupilId: String,
    )

    data class EditMessageInfo(
        val message: Messages,
        val messageType: MessageType
    )

    data class ExtraDetailsInfo(
        val needToOpenDetails: Boolean,
        val isPayment: Boolean,
        val isEmergency: Boolean,
        val isSurvey: Boolean,
        val isAbsence: Boolean,
        val isEvent: Boolean,
        val isPlusOrMaxOrDemo: Boolean
    )

    fun setMessageInfo(messageInfo: MessagesInfo) {
        messagesInfo = messageInfo
    }
}
