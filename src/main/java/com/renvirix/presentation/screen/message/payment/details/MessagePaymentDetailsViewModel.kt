/*
 * Runs a payment-details screen for one message. It holds the message, the role flag, the current
 * user, the employees type and the related-pupil list as observable state, and builds every screen
 * value by mapping or combining those sources. Loading starts in init: the message is seeded from
 * the passed info, then onLoad runs a block that fills the role, user and employees-type state and
 * fetches the related pupils. User actions (close or reopen, reminder, toggling a pupil's payment)
 * call use cases on viewModelScope; on success or on a 403 they reload the message and/or pupils
 * so the derived values recompute.
 */
package com.renvirix.presentation.screen.message.payment.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.entities.MessageRelatedPupils
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.MessagesInfo
import com.renvirix.data.entities.Users
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.common.IsParentRoleUseCase
import com.renvirix.domain.messages.ChangePaymentStatusUseCase
import com.renvirix.domain.messages.CloseOrReopenPaymentUseCase
import com.renvirix.domain.messages.GetMessageRelatedPupilsUseCase
import com.renvirix.domain.messages.GetMessageUseCase
import com.renvirix.domain.messages.SendMessageReminderUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.PaymentRelatedPupils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * messageInfo.message is reassigned after each refetch, so later calls read the refreshed message.
 * Every use-case call asserts message.id with !!, so a message without an id throws at the first
 * call.
 */
class MessagePaymentDetailsViewModel(
    private val messageInfo: MessagesInfo,
    private val isParentRoleUseCase: IsParentRoleUseCase,
    private val getMessageRelatedPupilsUseCase: GetMessageRelatedPupilsUseCase,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase,
    private val closeOrReopenPaymentUseCase: CloseOrReopenPaymentUseCase,
    private val getMessageUseCase: GetMessageUseCase,
    private val sendMessageReminderUseCase: SendMessageReminderUseCase,
    private val changePaymentStatusUseCase: ChangePaymentStatusUseCase,
    private val getOrganizationEmployeesTypeUseCase: GetOrganizationEmployeesTypeUseCase
) : BaseViewModel() {

    private val messageLiveData = MutableLiveData<Messages>()
    /**
     * A StateFlow starting at false, so role-dependent values are computed for a non-parent until
     * the flag is updated.
     */
    private val isParentLiveData = MutableStateFlow(false)
    /**
     * Null until the user is loaded; combines that include it receive null first.
     */
    private val currentUserFlow: MutableStateFlow<Users?> = MutableStateFlow(null)
    private val showClosePaymentDialogActionLiveData = ActionLiveData<Boolean>()
    private val messageRelatedPupilsFlow = MutableStateFlow<List<MessageRelatedPupils>>(emptyList())
    private val showReminderDialogActionLiveData = ActionLiveData<ReminderData>()
    private val showReminderStatusActionLiveData = ActionLiveData<Int>()
    private val changePaymentStatusDialogLiveData = ActionLiveData<PaymentRelatedPupils>()
    private val employeesTypeLiveData = MutableLiveData<OrganizationEmployeesType>()

    /**
     * The getter builds a new LiveData from the flow on every access.
     */
    val isParent: LiveData<Boolean>
        get() = isParentLiveData.asLiveData()

    val isReminderEnabled: LiveData<Boolean> = isParentLiveData.combine(
        messageLiveData.asFlow(),
        isReminderEnabledTransform()
    ).asLiveData()

    /**
     * employeesTypeLiveData has no initial value, so this combine emits nothing until an employees
     * type is set.
     */
    val amountPerPupilType: LiveData<Int> = isParentLiveData.combine(
        employeesTypeLiveData.asFlow(),
        amountPerPupilTypeTransform()
    ).asLiveData()

    val paymentCanBeClosed: LiveData<Boolean> = combine(
        messageLiveData.asFlow(),
        currentUserFlow,
        isParentLiveData,
        paymentCanBeClosedTransform()
    ).asLiveData()

    val paymentCanBeReopened: LiveData<Boolean> = combine(
        messageLiveData.asFlow(),
        currentUserFlow,
        isParentLiveData,
        paymentCanBeReopenedTransform()
    ).asLiveData()

    val closePaymentInfoEnabled: LiveData<Boolean> = combine(
        messageLiveData.asFlow(),
        isParentLiveData,
        closePaymentInfoEnabledTransform()
    ).asLiveData()

    val isMessageCreator: LiveData<Boolean> = combine(
        messageLiveData.asFlow(),
        currentUserFlow,
        isMessageCreatorTransform()
    ).asLiveData()

    val tabPaymentTitle: LiveData<Pair<Boolean, Int>> = isParentLiveData.combine(
        messageLiveData.asFlow(),
        tabPaymentTitleTransform()
    ).asLiveData()

    /**
     * LiveData.map recomputes each time a new message is posted, including after getMessage
     * refetches.
     */
    val amountPayment: LiveData<String> = messageLiveData.map(amountPaymentMapper())

    val commonPaymentValue: LiveData<Pair<String, String>> =
        messageLiveData.map(commonPaymentValueMapper())

    val paymentMethod: LiveData<Int> = messageLiveData.map(paymentMethodMapper())

    /**
     * The pupils flow starts as an empty list, so this can emit an empty list before the pupils
     * load.
     */
    val pupilsList: LiveData<List<PaymentRelatedPupils>> = combine(
        messageRelatedPupilsFlow,
        messageLiveData.asFlow(),
        currentUserFlow,
        pupilsListTransform()
    ).asLiveData()

    val successfulPaymentInfoEnabled: LiveData<Boolean> = isParentLiveData.combine(
        messageLiveData.asFlow(),
        successfulPaymentInfoEnabledTransform()
    ).asLiveData()

    val neededPaymentInfoEnabled: LiveData<Boolean> = isParentLiveData.combine(
        messageLiveData.asFlow(),
        neededPaymentInfoEnabledTransform()
    ).asLiveData()

    /**
     * Depends only on the related-pupils flow, so it changes only when getMessageRelatedPupils
     * stores a new list.
     */
    val receivedByTeacherInfo: LiveData<Pair<String, String>> =
        receivedByTeacherMapper(messageRelatedPupilsFlow.pupilsFilter())
            .asLiveData()

    val employeesType: LiveData<OrganizationEmployeesType> = employeesTypeLiveData

    val showClosePaymentDialog: LiveData<Boolean> = showClosePaymentDialogActionLiveData

    val showReminderDialog: LiveData<ReminderData> = showReminderDialogActionLiveData

    val showReminderStatus: LiveData<Int> = showReminderStatusActionLiveData

    val changePaymentStatusDialog: LiveData<PaymentRelatedPupils> =
        changePaymentStatusDialogLiveData

    init {
        // Seeds the message before loading so that every combine using messageLiveData has a value
        // to start from.
        messageLiveData.value = messageInfo.message
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Progress is turned off in getMessageRelatedPupils once the pupils result arrives.
        showProgressLiveData.value = true
        viewModelScope.launch(
            block = onLoadBlock(
                isParentRoleUseCase,
                getCurrentUserFlowUseCase,
                getOrganizationEmployeesTypeUseCase,
                isParentLiveData,
                currentUserFlow,
                employeesTypeLiveData,
                {
                    // getMessageRelatedPupils reads isParentLiveData.value when it runs, so the
                    // role flag must already be set at that point for the pupil filter to be
                    // right.
                    getMessageRelatedPupils(withSync)
                },
                withSync
            )
        )
    }

    private fun getMessageRelatedPupils(withSync: Boolean) {
        // For a parent the query is limited to the message's pupil; for anyone else pupilId is
        // null and no pupil is passed.
        val pupilId = if (isParentLiveData.value) messageInfo.message.pupilId else null
        getMessageRelatedPupilsUseCase.invoke(
            viewModelScope,
            GetMessageRelatedPupilsUseCase.Params(messageInfo.message.id!!, pupilId, withSync)
        ) { result ->
            result.getValueOrNull()?.let { pupilsList ->
                messageRelatedPupilsFlow.value = pupilsList
            }
            showProgressLiveData.value = false
        }
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }

    fun onClosePaymentClicked(needToClose: Boolean) {
        // Only asks the view to show the confirmation dialog; closeOrReopenPayment does the
        // request.
        showClosePaymentDialogActionLiveData.value = needToClose
    }

    fun closeOrReopenPayment(needToClose: Boolean) {
        // The connectivity check comes before progress is shown, so an offline tap never turns the
        // spinner on.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        showProgressLiveData.value = true
        closeOrReopenPaymentUseCase.invoke(
            viewModelScope,
            CloseOrReopenPaymentUseCase.Params(messageInfo.message.id!!, needToClose)
        ) {
            if (it is Result.Success) {
                // Progress stays on here; getMessage turns it off after the refetch.
                getMessage()
            } else if (it is Result.Failure) {
                showProgressLiveData.value = false
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    private fun getMessage() {
        viewModelScope.launch {
            getMessageUseCase(
                GetMessageUseCase.Params(messageInfo.message.id!!, isInternetAvailable())
            ).getValueOrNull()?.also {
                // Written back into messageInfo as well, so later reads of messageInfo.message use
                // the new data.
                messageInfo.message = it
                messageLiveData.value = it
            }
            // Progress is cleared whether or not a message comes back.
            showProgressLiveData.value = false
        }
    }

    private fun updatePaymentInfo() {
        // Both fetches run in parallel and each clears progress when it ends, so the spinner hides
        // when the first one finishes.
        getMessage()
        getMessageRelatedPupils(isInternetAvailable())
    }

    fun onReminderClicked() {
        // Counts pupils without a payment, e.g. [A paid, B unpaid, C unpaid] gives 2; if
        // pupilsList holds no value yet the count is 0.
        val pupilsIds =
            pupilsList.value?.filter { !it.hasPayment }?.map { it.pupilId } ?: emptyList()
        // A missing user or message gives empty strings rather than null.
        showReminderDialogActionLiveData.value = ReminderData(
            pupilsCount = pupilsIds.size,
            teacherName = currentUserFlow.value?.fullName ?: "",
            paymentReason = messageLiveData.value?.topic ?: ""
        )
    }

    fun sendReminder() {
        showProgressLiveData.value = true
        sendMessageReminderUseCase.invoke(
            viewModelScope,
            SendMessageReminderUseCase.Params(messageInfo.message.id!!)
        ) {
            // Progress is cleared first in every result path; the 403 refresh below does not turn
            // it back on.
            showProgressLiveData.value = false
            if (it is Result.Success) {
                showReminderStatusActionLiveData.value =
                    R.string.signatures_reminder_sent_successfully
            } else if (it is Result.Failure) {
                // A 403 from the service means the payment is already closed
                if ((it is Result.Failure.MobileServiceError) && (it.errorCode == 403)) {
                    showReminderStatusActionLiveData.value = R.string.payment_has_been_closed
                    // Reloads the message and pupils so the screen shows the closed payment.
                    updatePaymentInfo()
                } else {
                    showReminderStatusActionLiveData.value =
                        R.string.signatures_reminder_was_not_sent
                }
            }
        }
    }

    fun onCheckListClicked(pupil: PaymentRelatedPupils) {
        // A pupil already marked paid gets a confirmation dialog before being unmarked; an unpaid
        // pupil is marked paid right away.
        if (pupil.hasPayment) {
            changePaymentStatusDialogLiveData.value = pupil
        } else {
            changePaymentStatus(pupil)
        }
    }

    /**
     * Also called after the confirmation dialog is accepted, so it must work for pupils in either
     * state.
     */
    fun changePaymentStatus(pupil: PaymentRelatedPupils) {
        showProgressLiveData.value = true
        changePaymentStatusUseCase.invoke(
            viewModelScope,
            ChangePaymentStatusUseCase.Params(
                messageId = messageInfo.message.id!!,
                pupilId = pupil.pupilId,
                hasPayment = !pupil.hasPayment
            )
        )
        {
            if (it is Result.Success) {
                // Progress is left on; the two refreshes in updatePaymentInfo clear it.
                updatePaymentInfo()
            } else if (it is Result.Failure) {
                handleError(it)
            }
        }
    }

    /**
     * Only a MobileServiceError with code 403 triggers a refresh; every other failure shows the
     * generic server error.
     */
    private fun handleError(error: Result.Failure) {
        showProgressLiveData.value = false
        if (error is Result.Failure.MobileServiceError) {
            // A 403 from the service means the payment is already closed
            if (error.errorCode == 403) {
                showErrorActionLiveData.value = DialogInfo(R.string.payment_has_been_closed)
                updatePaymentInfo()
            } else {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        } else {
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }

    /**
     * Carries what the reminder dialog shows: how many pupils have no payment, the current user's
     * name and the message topic.
     */
    data class ReminderData(val pupilsCount: Int, val teacherName: String, val paymentReason: String)
}
