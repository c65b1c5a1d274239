/*
 * Holds the state of a screen that sends a message to pupils loaded from a class, listed in the
 * order set by the class's sort setting. When the user taps send, it first asks whether the SMS
 * feature limit has been reached. If it has, it shows an upsell pop-up, and the user can still
 * send through onSendAnywayClicked. Otherwise it sends the message to the checked participants.
 * One-shot LiveData actions report results to the view: close, pop-ups, the price calculator and
 * errors. sendMessage needs messageLiveData, which is filled in init before onLoad runs.
 */
package com.renvirix.presentation.screen.message.emergency

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.CombinedLiveData
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.enums.RecipientType
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.messages.IsReachedFeatureLimitUseCase
import com.renvirix.domain.messages.SendMessageUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.messages.FeatureUnitsType
import com.renvirix.presentation.model.participants.SelectableParticipant
import com.renvirix.presentation.model.pupils.SortingOrder
import com.renvirix.presentation.screen.message.EditMessageViewModel
import com.renvirix.tracking.TrackingEvent
import kotlinx.coroutines.launch

class EmergencyMessageViewModel(
    val id: String?,
    val messageInfo: SendMessageInfo?,
    val schoolId: String?,
    private val isReachedFeatureLimitUseCase: IsReachedFeatureLimitUseCase,
    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
) : EditMessageViewModel(id) {
    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    /**
     * Carries the school id and whether the user holds the school, set only for admins in
     * onMoreInfosClicked.
     */
    private val openWebPriceCalculatorActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    /**
     * False after back press, true after a successful send.
     */
    private val closeFragmentActionLiveData = ActionLiveData<Boolean>()
    private val pupilsSortingOrder: LiveData<SortingOrder> =
        currentTeacherToClassLiveData.map {
            // A null sort setting, or one without the first-name value, falls back to sorting by
            // last name.
            if (it.pupilSortOrder?.contains(SortingOrder.PUPIL_FIRST_NAME.value) == true) {
                SortingOrder.PUPIL_FIRST_NAME
            } else {
                SortingOrder.PUPIL_LAST_NAME
            }
        }

    // Pupils are sorted by first or last name depending on the class setting, other persons by full name
    private val participants: LiveData<List<SelectableParticipant>> =
        CombinedLiveData(pupilsSortingOrder, participantsLiveData) { data ->
            val sortingOrder = data[0] as SortingOrder
            (data[1] as List<SelectableParticipant>).sortedBy {
                // sortedBy is stable, so participants with equal names keep their loaded order.
                if (it.person is Pupils) {
                    if (sortingOrder == SortingOrder.PUPIL_FIRST_NAME) {
                        (it.person as Pupils).firstName
                    } else {
                        (it.person as Pupils).lastName
                    }
                } else {
                    it.person.fullName
                }
            }
        }

    /**
     * False for an empty list; becomes true as soon as one participant is checked.
     */
    private val isSelectedParticipantsValid: LiveData<Boolean> =
        getParticipants().map { list -> list.any { it.checked } }

    init {
        // A null messageInfo leaves the message null, and sendMessage then returns without
        // sending.
        messageLiveData.value = messageInfo?.message
        // Syncs only when the device is online.
        onLoad(isInternetAvailable())
    }

    override fun getParticipants(): LiveData<List<SelectableParticipant>> = participants
    override fun isSelectedParticipantsValid(): LiveData<Boolean> = isSelectedParticipantsValid
    fun getCloseFragment(): LiveData<Boolean> = closeFragmentActionLiveData
    fun getShowUpsellingPopUp(): LiveData<Any> = showUpsellingPopUpActionLiveData
    fun getShowContactAdminPopUp(): LiveData<Any> = showContactAdminPopUpActionLiveData
    fun getOpenWebPriceCalculator(): LiveData<Pair<String, Boolean>> =
        openWebPriceCalculatorActionLiveData

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        // The progress indicator is hidden whether or not loading succeeds; on failure the
        // participant list keeps its previous value.
        getPupilsFromClassUseCase(viewModelScope, GetPupilsFromClassUseCase.Params()) { result ->
            showProgressLiveData.value = false
            result.getValueOrNull()?.let { list ->
                participantsLiveData.value =
                    list.map { pupil ->
                        SelectableParticipant(
                            pupil,
                            false,
                            true,
                            pupil.pupilParentsUserIds?.size ?: 0,
                        )
                    }
            }
        }
    }

    override fun onBackPressed() {
        closeFragmentActionLiveData.value = false
    }

    override fun onSendMessageClicked() {
        val userIds = getParticipants().value ?: emptyList()
        isReachedFeatureLimitUseCase(
            viewModelScope,
            IsReachedFeatureLimitUseCase.Params(FeatureUnitsType.SMS.value, userIds),
        ) { result ->
            if (result is Result.Success) {
                // True means the limit is reached, so the message is not sent. Instead the upsell
                // pop-up appears, from which onSendAnywayClicked can send anyway.
                if (result.value) {
                    showUpsellingPopUpActionLiveData.value = Any()
                } else {
                    sendMessage()
                }
            } else if (result is Result.Failure) {
                // Any failed limit check shows the generic server error and blocks sending.
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }

    fun onMoreInfosClicked() {
        val schoolId = schoolId ?: ""
        getUserRolesForSchoolUseCase(
            viewModelScope,
            GetUserRolesForSchoolUseCase.Params(schoolId),
        ) { result ->
            if (result is Result.Success) {
                // Admins open the price calculator with the school id and holder flag; other users
                // get the contact-admin pop-up. A failed role lookup shows nothing.
                if (result.value.isAdmin) {
                    openWebPriceCalculatorActionLiveData.value =
                        schoolId to result.value.isSchoolHolder
                } else {
                    showContactAdminPopUpActionLiveData.value = Any()
                }
            }
        }
    }

    fun onSendAnywayClicked() {
        sendMessage()
    }

    private fun sendMessage() {
        // Checked before the progress indicator is shown, so an offline tap leaves the progress
        // state untouched.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }

        val message = messageLiveData.value ?: return

        message.isSignatureRequired = isSignatureRequiredLiveData.value ?: false
        // Example: 3 of 3 checked gives All, 2 of 3 gives NotAll. A null participant list gives
        // NotAll, while an empty list gives All because all() is true for no elements.
        message.recipientsType =
            if (participantsLiveData.value?.all { it.checked } == true) {
                RecipientType.All.name
            } else {
                RecipientType.NotAll.name
            }
        // Unlike recipientsType, only checked participants are sent, as person ids.
        val userIds =
            participantsLiveData.value
                ?.filter {
                    it.checked
                }?.map { it.person.id } ?: emptyList()
        val currentCoSenders = getCoSendersIds().value
        showProgressLiveData.value = true

        viewModelScope.launch {
            sendMessageUseCase(
                viewModelScope,
                SendMessageUseCase.Params(message, userIds, currentCoSenders),
            ) { result ->
                showProgressLiveData.value = false
                if (result is Result.Success) {
                    trackingClient.trackEvent(TrackingEvent.Action.SendMessage)
                    // Both actions fire on success, and the close action carries true, unlike the
                    // back press.
                    popActionLiveData.value = true
                    closeFragmentActionLiveData.value = true
                } else if (result is Result.Failure) {
                    handleMessageError(result)
                }
            }
        }
    }

    private fun handleMessageError(result: Result.Failure) {
        if (result is Result.Failure.MobileServiceError) {
            val errorMessage = result.errorMsg

            showErrorActionLiveData.value =
                when {
                    // The branches are checked in order and the first match wins. Message
                    // substrings therefore take priority over the 404 code: a 404 whose text
                    // contains "userIds.required" shows the pupils-ids alert.
                    errorMessage.contains("userIds.required") ->
                        DialogInfo(R.string.error_alert_no_array_pupils_ids)

                    errorMessage.contains("teacherIds.required") ->
                        DialogInfo(R.string.error_alert_no_array_teachers_ids)

                    errorMessage.contains("get_message.failed") ->
                        DialogInfo(R.string.error_alert_validation_error)

                    result.errorCode == 404 ->
                        DialogInfo(R.string.error_alert_not_found)

                    else ->
                        DialogInfo(R.string.server_error_message)
                }
        } else {
            // Failures other than MobileServiceError always get the generic server error.
            showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
        }
    }
}
