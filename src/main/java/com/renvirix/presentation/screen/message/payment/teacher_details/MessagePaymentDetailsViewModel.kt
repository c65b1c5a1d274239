/*
 * Backs a screen for the payment request attached to a message, where the message's sender can
 * manage it. On creation it loads, in order, the organization's employee type, the payment request
 * details, the payment description and the member lists, and then keeps collecting the current
 * user. Data goes into replaying shared flows, and several combined flows are derived from them.
 * One-shot UI events go out through channels. The actions (close or reopen, remind, mark paid or
 * unpaid) call a use case and then reload the message and payment data, so the derived flows
 * update.
 */
package com.renvirix.presentation.screen.message.payment.teacher_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.messages.CloseOrReopenPaymentUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.SendMessageReminderUseCase
import com.renvirix.domain.messages.payment.ChangePaymentPaidAmountUseCase
import com.renvirix.domain.messages.payment.GetMessagePaymentDetailsUseCase
import com.renvirix.domain.messages.payment.GetPaymentMemberUseCase
import com.renvirix.domain.messages.payment.GetPaymentMembersForTeacherUseCase
import com.renvirix.domain.messages.payment.GetPaymentRequestDetailsUseCase
import com.renvirix.domain.messages.payment.PaymentMarkMemberAsUnpaidUseCase
import com.renvirix.domain.model.PaymentWay
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.payment.PaymentDescriptionItem
import com.renvirix.presentation.model.messages.payment.PaymentDetails
import com.renvirix.presentation.model.messages.payment.PaymentMember
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * messageInfo is not read-only in practice: getMessage replaces its message with the freshly
 * loaded one. paymentSenderInfo may be null; its id is only forwarded to the description use case.
 */
class MessagePaymentDetailsViewModel(
    val messageInfo: MessagesInfo,
    val paymentSenderInfo: PaymentMember?,
    private val getPaymentMembersForTeacherUseCase: GetPaymentMembersForTeacherUseCase,
    private val getPaymentMemberUseCase: GetPaymentMemberUseCase,
    private val getMessagePaymentDetailsUseCase: GetMessagePaymentDetailsUseCase,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val closeOrReopenPaymentUseCase: CloseOrReopenPaymentUseCase,
    private val getMessageUseCase: GetMessageUseCase,
    private val sendMessageReminderUseCase: SendMessageReminderUseCase,
    private val changePaymentPaidAmountUseCase: ChangePaymentPaidAmountUseCase,
    private val paymentMarkMemberAsUnpaidUseCase: PaymentMarkMemberAsUnpaidUseCase,
    private val getOrganizationEmployeesTypeUseCase: GetOrganizationEmployeesTypeUseCase,
    private val getPaymentRequestDetailsUseCase: GetPaymentRequestDetailsUseCase
) : BaseViewModel() {

    /**
     * Holds the current message, seeded in init and replaced in getMessage; isMessageCreator,
     * paymentCanBeClosed and paymentCanBeReopened compare its senderId with the current user.
     */
    private val messageLiveData = MutableLiveData<Messages>()

    /**
     * replay = 1 lets late collectors and the actions' paymentDetails.first() calls get the latest
     * details at once. Before loadPaymentDetails has emitted for the first time, those first()
     * calls suspend.
     */
    private val _paymentDetails = MutableSharedFlow<PaymentDetails>(replay = 1)
    val paymentDetails: SharedFlow<PaymentDetails> = _paymentDetails.asSharedFlow()

    private val _paymentDescription = MutableSharedFlow<PaymentDescriptionItem>(replay = 1)
    val paymentDescription: SharedFlow<PaymentDescriptionItem> = _paymentDescription.asSharedFlow()

    /**
     * Of the three lists, only first and second are read here: isReminderEnabled, tabPaymentTitle
     * and onReminderClicked treat them as the members still open.
     */
    private val _paymentMembers =
        MutableSharedFlow<Triple<List<PaymentMember>, List<PaymentMember>, List<PaymentMember>>>(
            replay = 1
        )
    val paymentMembers: SharedFlow<Triple<List<PaymentMember>, List<PaymentMember>, List<PaymentMember>>> =
        _paymentMembers.asSharedFlow()

    /**
     * Filled only by getPaymentMember; toolbarInfo and paymentReferenceVisibility stay silent
     * until it has emitted.
     */
    private val _paymentMember = MutableSharedFlow<PaymentMember>(replay = 1)
    val paymentMember: SharedFlow<PaymentMember> = _paymentMember.asSharedFlow()

    /**
     * These channels use the default capacity. trySend only delivers if a collector is already
     * waiting, while send suspends the calling coroutine until the event is received.
     * receiveAsFlow hands each event to a single collector.
     */
    private val _returnToDetailsFragment = Channel<Any>()
    val returnToDetailsFragment = _returnToDetailsFragment.receiveAsFlow()

    private val _returnFromInfoToDetailsFragment = Channel<Any>()
    val returnFromInfoToDetailsFragment = _returnFromInfoToDetailsFragment.receiveAsFlow()

    private val _showChangePaymentStatusBanner = Channel<Any>()
    val showChangePaymentStatusBanner = _showChangePaymentStatusBanner.receiveAsFlow()

    private val _changePaymentStatusDialog = Channel<PaymentMember>()
    val changePaymentStatusDialog = _changePaymentStatusDialog.receiveAsFlow()

    private val _showMarkAsUnpaidError = Channel<Any>()
    val showMarkAsUnpaidError = _showMarkAsUnpaidError.receiveAsFlow()

    private val employeesTypeLiveData = MutableLiveData<OrganizationEmployeesType>()

    /**
     * The Boolean is the needToClose flag, carried through the dialog back into
     * closeOrReopenPayment.
     */
    private val _showClosePaymentDialogAction = Channel<Boolean>()

    val showClosePaymentDialog = _showClosePaymentDialogAction.receiveAsFlow()

    data class ReminderData(
        val pupilsCount: Int,
        val teacherName: String,
        val paymentReason: String
    )

    private val _showReminderDialogAction = Channel<ReminderData>()

    val showReminderDialog = _showReminderDialogAction.receiveAsFlow()

    private val _showReminderStatusAction = Channel<Int>()

    val showReminderStatus = _showReminderStatusAction.receiveAsFlow()

    /**
     * Replays the last user, who may be null, for late collectors and for currentUserFlow.first()
     * in onReminderClicked.
     */
    internal val currentUserFlow = MutableSharedFlow<Users?>(replay = 1)

    /**
     * onLoad cancels the previous job before starting a new one. Without that, each reload would
     * add one more never-ending collection of the current user.
     */
    private var loadJob: Job? = null

    /**
     * combine emits only after both flows have a value. Example: details open and members with 2
     * and 0 entries in the first two lists gives true; once the details are closed it gives false.
     */
    val isReminderEnabled: Flow<Boolean> = combine(paymentDetails, paymentMembers) { details, members ->
        !details.isClosed && (members.first.isNotEmpty() || members.second.isNotEmpty())
    }

    val toolbarInfo: Flow<Pair<PaymentDetails, PaymentMember>> =
        combine(paymentDetails, paymentMember) { details, member -> details to member }

    /**
     * The description value is ignored; it only holds back emissions until the description has
     * loaded once.
     */
    val paymentReferenceVisibility: Flow<Boolean> =
        combine(paymentDescription, paymentMember) { _, member ->
            member.paymentMethod == PaymentWay.BANK_TRANSFER
        }

    /**
     * Maps the organization type to a string resource. A null type, which getValueOrNull can
     * produce, falls to the per-pupil wording.
     */
    val amountPerPupilType: Flow<Int> = employeesTypeLiveData.asFlow().map { type ->
        when (type) {
            OrganizationEmployeesType.EDUCATORS -> R.string.payment_amount_per_child
            OrganizationEmployeesType.TRAINERS -> R.string.payment_amount_per_member
            else -> R.string.payment_amount_per_pupil
        }
    }

    /**
     * True only for the message's sender while the payment is still open; paymentCanBeReopened
     * below is the same check for a closed payment.
     */
    val paymentCanBeClosed = combine(
        messageLiveData.asFlow(),
        currentUserFlow,
        paymentDetails
    ) { message, user, details ->
        message.senderId == user?.id && !details.isClosed
    }.asLiveData()

    val paymentCanBeReopened = combine(
        messageLiveData.asFlow(),
        currentUserFlow,
        paymentDetails
    ) { message, user, details ->
        message.senderId == user?.id && details.isClosed
    }.asLiveData()

    val closePaymentInfoEnabled: Flow<Boolean> = paymentDetails.map { it.isClosed }
    /**
     * When the first two member lists are both empty the tab reads as all paid; otherwise it reads
     * as open.
     */
    val tabPaymentTitle: Flow<Int> = paymentMembers.map { members ->
        if (members.first.isEmpty() && members.second.isEmpty()) {
            R.string.payment_tab_all_paid
        } else {
            R.string.payment_tab_open
        }
    }
    val isMessageCreator: LiveData<Boolean> =
        combine(messageLiveData.asFlow(), currentUserFlow) { message, user ->
            message.senderId == user?.id
        }.asLiveData()

    val employeesType: LiveData<OrganizationEmployeesType>
        get() {
            return employeesTypeLiveData
        }

    init {
        // Must run before onLoad so the flows built on messageLiveData already have a message to
        // combine.
        messageLiveData.value = messageInfo.message

        onLoad(withSync = isInternetAvailable())
    }

    /**
     * The job runs three steps in order. It waits for the first Success or Failure of the employee
     * type, skipping any other result kinds. It then loads the payment details, and finally
     * collects the current user. That last collect does not return while the user flow stays open.
     */
    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        showProgressLiveData.value = true

        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val employeeTypeFlow = getOrganizationEmployeesTypeUseCase(
                GetOrganizationEmployeesTypeUseCase.Params()
            ).flowOn(Dispatchers.IO)

            employeesTypeLiveData.value = employeeTypeFlow
                .filter { it is Result.Success || it is Result.Failure }
                .first()
                .getValueOrNull()

            loadPaymentDetails()

            getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).collect { user ->
                currentUserFlow.emit(user)
            }
        }
    }

    /**
     * Always requests the details with the flag set to true. On anything but a value it hides
     * progress and stops, so no description or members are loaded. On success, progress is left on
     * for getPaymentMembersForTeacher to clear.
     */
    private suspend fun loadPaymentDetails() {
        val result = getPaymentRequestDetailsUseCase(
            GetPaymentRequestDetailsUseCase.Params(messageInfo.message.id, true)
        )
        if (result !is Result.Success.Value) {
            showProgressLiveData.value = false
            return
        }

        val paymentDetails = result.value

        _paymentDetails.emit(paymentDetails)
        loadPaymentDescriptionDetails(paymentDetails.id)
        getPaymentMembersForTeacher(paymentDetails.id, withSync = true)
    }

    private suspend fun loadPaymentDescriptionDetails(paymentRequestId: String) {
        // paymentSenderInfo?.id passes null when no sender was given.
        val params = GetMessagePaymentDetailsUseCase.Params(paymentRequestId, paymentSenderInfo?.id)
        val result = getMessagePaymentDetailsUseCase(params)
        if (result !is Result.Success.Value) return

        _paymentDescription.emit(result.value)
    }

    /**
     * Launches its own coroutine, so callers continue without waiting for the members; progress is
     * cleared whatever the result.
     */
    private fun getPaymentMembersForTeacher(paymentRequestId: String, withSync: Boolean) {
        showProgressLiveData.value = true

        viewModelScope.launch {
            val result = getPaymentMembersForTeacherUseCase(
                GetPaymentMembersForTeacherUseCase.Params(paymentRequestId, withSync)
            )

            if (result is Result.Success.Value) {
                _paymentMembers.emit(result.value)
                showProgressLiveData.value = false
            }
            showProgressLiveData.value = false
        }
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }

    fun onClosePaymentClicked(needToClose: Boolean) {
        _showClosePaymentDialogAction.trySend(needToClose)
    }

    /**
     * Offline, it only shows the no-connection action. On success, getMessage reloads the message
     * and then the payment details, which updates isClosed and the close/reopen flags. On failure
     * it hides progress and shows a server error.
     */
    fun closeOrReopenPayment(needToClose: Boolean) {
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        showProgressLiveData.value = true

        viewModelScope.launch {
            val paymentRequestId = paymentDetails.first().id
            val result = closeOrReopenPaymentUseCase(
                CloseOrReopenPaymentUseCase.Params(paymentRequestId, needToClose)
            )
            if (result is Result.Success) {
                getMessage()
            } else if (result is Result.Failure) {
                showProgressLiveData.value = false

                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    /**
     * Uses the current connectivity as the sync flag. When no message comes back, only progress is
     * hidden.
     */
    private fun getMessage() = viewModelScope.launch {
        val result = getMessageUseCase(
            GetMessageUseCase.Params(messageInfo.message.id, isInternetAvailable())
        )
        val message = result.getValueOrNull() ?: run {
            showProgressLiveData.value = false
            return@launch
        }
        // Writing the message back into messageInfo keeps later reads of messageInfo.message in
        // step with messageLiveData.
        messageInfo.message = message
        messageLiveData.value = message

        loadPaymentDetails()

        showProgressLiveData.value = false
    }

    /**
     * Reloads the message (which in turn reloads the details and the members with sync on) and
     * separately requests the members again, with sync set by connectivity. paymentDetails.first()
     * returns the replayed details at once, not the reloaded ones.
     */
    private fun updatePaymentInfo() {
        getMessage()

        viewModelScope.launch {
            val paymentRequestId = paymentDetails.first().id
            val withSync = isInternetAvailable()
            getPaymentMembersForTeacher(paymentRequestId, withSync)
        }
    }

    /**
     * Builds the reminder dialog data from replayed state. Example: last member lists with 3 and 2
     * entries give pupilsCount 5. A missing topic or user name becomes an empty string.
     */
    fun onReminderClicked() = viewModelScope.launch {
        val subject = messageLiveData.value?.topic ?: ""
        val teacherName = currentUserFlow.first()?.fullName ?: ""
        val pupilsCount = paymentMembers.replayCache.map {
            it.first.size + it.second.size
        }.first()
        _showReminderDialogAction.trySend(
            ReminderData(
                pupilsCount = pupilsCount,
                teacherName = teacherName,
                paymentReason = subject
            )
        )
    }

    /**
     * The use case runs in viewModelScope and reports back through the callback. A 403 mobile
     * service error is shown as a closed payment and triggers a refresh; any other failure shows
     * the not-sent message.
     */
    fun sendReminder() {
        showProgressLiveData.value = true

        sendMessageReminderUseCase.invoke(
            scope = viewModelScope,
            params = SendMessageReminderUseCase.Params(messageInfo.message.id)
        ) { result ->
            showProgressLiveData.value = false
            if (result is Result.Success) {
                _showReminderStatusAction.trySend(R.string.signatures_reminder_sent_successfully)
            } else if (result is Result.Failure) {
                if (result is Result.Failure.MobileServiceError && result.errorCode == 403) {
                    _showReminderStatusAction.trySend(R.string.payment_has_been_closed)

                    updatePaymentInfo()
                } else {
                    _showReminderStatusAction.trySend(R.string.signatures_reminder_was_not_sent)
                }
            }
        }
    }

    /**
     * A member who paid by bank transfer cannot be set back to unpaid here and gets the error
     * event. Every other payment method opens the confirmation dialog, whose answer leads to
     * changePaymentStatus.
     */
    fun markAsUnpaid(pupil: PaymentMember) {
        when (pupil.paymentMethod) {
            PaymentWay.BANK_TRANSFER -> {
                _showMarkAsUnpaidError.trySend(Any())
            }
            else -> {
                _changePaymentStatusDialog.trySend(pupil)
            }
        }
    }

    /**
     * On success it refreshes and shows the banner. The return-from-info event uses send, so this
     * coroutine waits until the screen collects it. Failures go to handleError.
     */
    fun changePaymentStatus(pupilId: String) {
        showProgressLiveData.value = true

        viewModelScope.launch {
            val paymentRequestId = paymentDetails.first().id
            val result = paymentMarkMemberAsUnpaidUseCase(
                PaymentMarkMemberAsUnpaidUseCase.Params(
                    paymentRequestId = paymentRequestId,
                    pupilId = pupilId
                )
            )
            if (result is Result.Success) {
                updatePaymentInfo()
                _showChangePaymentStatusBanner.trySend(Any())
                _returnFromInfoToDetailsFragment.send(Any())

            } else if (result is Result.Failure) {
                handleError(result)
            }
        }
    }

    /**
     * Uses the currency from the latest details for the new amount. Any result that is not Success
     * triggers a full synced reload instead of an error dialog.
     */
    fun markAsPaid(pupilId: String, amount: Float) {
        showProgressLiveData.value = true

        viewModelScope.launch {
            val details = paymentDetails.first()
            val result = changePaymentPaidAmountUseCase(
                ChangePaymentPaidAmountUseCase.Params(
                    paymentRequestId = details.id,
                    pupilId = pupilId,
                    amount = amount,
                    currency = details.currency
                )
            )
            if (result is Result.Success) {
                updatePaymentInfo()

                _showChangePaymentStatusBanner.send(Any())
                _returnToDetailsFragment.send(Any())
            } else {
                onLoad(withSync = true)
            }
        }
    }

    /**
     * Progress is cleared only when a member value arrives; other results leave it unchanged.
     */
    fun getPaymentMember(paymentRequestId: String, pupilId: String) = viewModelScope.launch {
        val withSync = isInternetAvailable()
        val result = getPaymentMemberUseCase(
            GetPaymentMemberUseCase.Params(
                paymentRequestId = paymentRequestId,
                pupilId = pupilId,
                withSync = withSync
            )
        )

        if (result is Result.Success.Value) {
            _paymentMember.emit(result.value)

            showProgressLiveData.value = false
        }
    }

    /**
     * A 403 mobile service error means the payment was closed: it shows that message and refreshes
     * the payment data. Every other failure shows the generic server error.
     */
    private fun handleError(error: Result.Failure) {
        showProgressLiveData.value = false
        if (error is Result.Failure.MobileServiceError) {
            if (error.errorCode == 403) {
                showErrorActionLiveData.value =
                    DialogInfo(R.string.payment_has_been_closed)
                updatePaymentInfo()
            } else {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        } else {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
