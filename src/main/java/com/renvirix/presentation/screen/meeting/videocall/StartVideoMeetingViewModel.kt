/*
 * Drives the screen that starts a video meeting or conference. On construction it loads the school
 * id from the inventory flow and the remaining video-call units. startVideoMeeting first records
 * whether the user is a parent, then fetches a link: MEETING uses the room-link flow, and every
 * other type uses the conference-link call. A link is published to videoConferenceLink, and
 * failures become error dialogs chosen by HTTP status. handleError reads the parent flag, so that
 * flag must be written before the meeting request runs, which startVideoMeeting does.
 */
package com.renvirix.presentation.screen.meeting.videocall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.consultations.GetVideoRoomLinkUseCase
import com.renvirix.domain.inventory.CurrentInventoryFlowUseCase
import com.renvirix.domain.inventory.GetUserRolesForSchoolUseCase
import com.renvirix.domain.messages.GetRemainingFeatureUnitsUseCase
import com.renvirix.domain.messages.GetVideoConferenceLinkUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.model.meeting.VideoConferenceData
import com.renvirix.presentation.model.meeting.VideoConferenceType
import com.renvirix.presentation.model.messages.FeatureUnitsType
import java.net.HttpURLConnection
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

/**
 * The conference data fixes the type, ids and sender name for every request this view model makes.
 */
class StartVideoMeetingViewModel(
    private val videoConferenceData: VideoConferenceData,
    private val getVideoRoomLinkUseCase: GetVideoRoomLinkUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getUserRolesForSchoolUseCase: GetUserRolesForSchoolUseCase,
    private val currentInventoryFlowUseCase: CurrentInventoryFlowUseCase,
    private val getVideoConferenceLinkUseCase: GetVideoConferenceLinkUseCase,
    private val getRemainingFeatureUnitsUseCase: GetRemainingFeatureUnitsUseCase
) : BaseViewModel() {

    // LiveData fields
    private val videoConferenceLinkLiveData = MutableLiveData<String>()
    /**
     * Stays null when user info is not a Success.Value, and handleError then treats the user as
     * not a parent.
     */
    private val isParentLiveData = MutableLiveData<Boolean>()
    private val showUpsellingPopUpActionLiveData = ActionLiveData<Any>()
    private val showContactAdminPopUpActionLiveData = ActionLiveData<Any>()
    /**
     * Holds the school id and the isSchoolHolder flag for the price calculator.
     */
    private val openWebPriceCalculatorActionLiveData = ActionLiveData<Pair<String, Boolean>>()
    /**
     * Null until the inventory flow emits a value, and onMoreInfosClicked then falls back to an
     * empty id.
     */
    private val schoolIdLiveData = MutableLiveData<String?>()

    val videoConferenceLink: LiveData<String> get() = videoConferenceLinkLiveData

    /**
     * False on an empty or failed units result, so the count is shown only after a real value
     * arrives.
     */
    private val isRemainingUnitsEnabledLiveData = MutableLiveData<Boolean>()
    private val featureRemainingUnitsLiveData = MutableLiveData<Int>()

    val isRemainingUnitsEnabled: LiveData<Boolean> get() = isRemainingUnitsEnabledLiveData
    val featureRemainingUnits: LiveData<Int> get() = featureRemainingUnitsLiveData

    val showUpsellingPopUp: LiveData<Any> get() = showUpsellingPopUpActionLiveData
    val showContactAdminPopUp: LiveData<Any> get() = showContactAdminPopUpActionLiveData
    val openWebPriceCalculator: LiveData<Pair<String, Boolean>> get() = openWebPriceCalculatorActionLiveData

    init {
        // Loading starts at construction, so both requests are already running before the screen
        // observes anything.
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)

        // Only signals the dialog, and the requests below still run without a connection.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
        }

        // Collects for as long as viewModelScope lives, and each emission that has a value
        // overwrites the school id, while emissions without one keep the previous id.
        viewModelScope.launch {
            currentInventoryFlowUseCase.invoke(CurrentInventoryFlowUseCase.Params())
                .collect { value ->
                    value.getValueOrNull()?.let {
                        schoolIdLiveData.value = it.schoolId
                    }
                }
        }

        getRemainingFeatureUnitsUseCase.invoke(
            viewModelScope,
            GetRemainingFeatureUnitsUseCase.Params(FeatureUnitsType.VIDEO_CALL)
        ) { result ->
            when (result) {
                is Result.Success.Empty -> {
                    isRemainingUnitsEnabledLiveData.value = false
                }
                is Result.Success -> {
                    // The count is set before the enabled flag, so an observer reacting to the
                    // flag already sees the new count, for example 3 units then true.
                    featureRemainingUnitsLiveData.value = result.value
                    isRemainingUnitsEnabledLiveData.value = true
                }
                is Result.Failure -> {
                    isRemainingUnitsEnabledLiveData.value = false
                }
            }
        }
    }

    fun startVideoMeeting() {
        viewModelScope.launch {
            // Resolved before the link request starts, because handleError reads this flag when
            // the meeting link fails.
            isParentLiveData.value = getCurrentUserInfoUseCase.invoke(Any()).let {
                return@let (it as? Result.Success.Value)?.value?.isParent
            }

            // MEETING goes through the room-link flow and its parent-aware errors, while every
            // other type uses the thread-based link and its own error mapping.
            when (videoConferenceData.type) {
                VideoConferenceType.MEETING -> {
                    getMeetingVideoConferenceLink()
                }
                else -> {
                    getVideoConferenceLink(videoConferenceData.type)
                }
            }
        }
    }

    private fun getMeetingVideoConferenceLink() {
        viewModelScope.launch {
            val meetingId = videoConferenceData.id
            // A missing consultation id is sent as an empty string rather than skipping the
            // request.
            val meetingRefId = videoConferenceData.consultationId ?: ""

            val getVideoRoomLinkUseCaseParams = GetVideoRoomLinkUseCase.Params(
                consultationId = meetingRefId,
                meetingId = meetingId
            )

            // Exceptions thrown upstream become UnknownError, which handleError maps to the
            // generic server error. Results that are neither a value nor a failure are ignored.
            getVideoRoomLinkUseCase.execute(getVideoRoomLinkUseCaseParams)
                .catch { handleError(Result.Failure.UnknownError(cause = it)) }
                .collect { value ->
                    when (value) {
                        is Result.Success.Value -> videoConferenceLinkLiveData.value = value.value
                        is Result.Failure -> handleError(value)
                        else -> {}
                    }
                }
        }
    }

    private fun getVideoConferenceLink(type: VideoConferenceType) {
        viewModelScope.launch {
            val threadId = videoConferenceData.id
            // A missing pupil id is sent as an empty string.
            val pupilId = videoConferenceData.pupilId ?: ""
            val result = getVideoConferenceLinkUseCase.invoke(
                GetVideoConferenceLinkUseCase.Params(threadId, pupilId, type)
            )

            // Only Success.Value publishes a link, and other success shapes leave the screen
            // unchanged.
            when (result) {
                is Result.Success.Value -> videoConferenceLinkLiveData.value = result.value
                is Result.Failure -> handleMessageLinkError(result)
                else -> Unit
            }
        }
    }

    /**
     * Maps service errors from the conference-link call: 400 means no minutes left, 500 means the
     * server is unavailable, and 403 or 404 mean the session is closed. Any other failure type
     * gets the generic server message.
     */
    private fun handleMessageLinkError(failure: Result.Failure) {
        when (failure) {
            is Result.Failure.MobileServiceError -> {
                when (failure.errorCode) {
                    HttpURLConnection.HTTP_BAD_REQUEST -> {
                        showErrorActionLiveData.value = DialogInfo(
                            messageResId = R.string.video_room_no_minutes
                        )
                    }
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> {
                        showErrorActionLiveData.value = DialogInfo(
                            messageResId = R.string.video_room_server_unavailable,
                        )
                    }
                    HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_NOT_FOUND -> {
                        // DISCUSSION gets the lesson-closed text, and any other type, such as an
                        // event, gets the event-closed text.
                        showErrorActionLiveData.value = if (videoConferenceData.type == VideoConferenceType.DISCUSSION) {
                            DialogInfo(
                                messageResId = R.string.video_lesson_is_closed
                            )
                        } else {
                            DialogInfo(
                                messageResId = R.string.video_event_lesson_event_is_closed
                            )
                        }
                    }
                }
            }
            else -> {
                showErrorActionLiveData.value = DialogInfo(
                    messageResId = R.string.server_error_message,
                )
            }
        }
    }

    /**
     * Maps failures from the meeting-room flow. Unlike handleMessageLinkError, its 403 or 404
     * message depends on whether the user is a parent.
     */
    private fun handleError(failure: Result.Failure) {
        // If user info never loaded, this falls back to false, so the teacher-side message is
        // shown.
        val isParent = isParentLiveData.value ?: false
        when (failure) {
            is Result.Failure.MobileServiceError -> {
                when {
                    (failure.errorCode == HttpURLConnection.HTTP_FORBIDDEN ||
                            failure.errorCode == HttpURLConnection.HTTP_NOT_FOUND) -> {
                        // A parent is told the meeting has not started, with the sender name
                        // filled into the string.
                        showErrorActionLiveData.value = if (isParent) {
                            DialogInfo(
                                messageResId = R.string.video_meeting_event_not_started,
                                formatArg = videoConferenceData.senderName
                            )
                        } else {
                            DialogInfo(
                                messageResId = R.string.meeting_video_call_error_teacher,
                            )
                        }
                    }
                    // Uses the same no-minutes message as the conference-link path, so both flows
                    // report a 400 the same way.
                    failure.errorCode == HttpURLConnection.HTTP_BAD_REQUEST -> {
                        showErrorActionLiveData.value = DialogInfo(
                            messageResId = R.string.video_room_no_minutes
                        )
                    }
                    else -> {
                        showErrorActionLiveData.value = DialogInfo(
                            messageResId = R.string.server_error_message,
                        )
                    }
                }
            }
            else -> {
                showErrorActionLiveData.value = DialogInfo(
                    messageResId = R.string.server_error_message,
                )
            }
        }
    }

    fun onMoreInfosClicked() {
        // An empty id is sent if the inventory flow has not emitted a school yet.
        val schoolId = schoolIdLiveData.value ?: ""

        getUserRolesForSchoolUseCase.invoke(
            viewModelScope,
            GetUserRolesForSchoolUseCase.Params(schoolId)
        ) {
            // Failures show nothing here, so a failed role lookup leaves the screen without any
            // popup.
            if (it is Result.Success) {
                if (it.value.isAdmin) {
                    // For example, an admin who holds the school opens the calculator with
                    // Pair(schoolId, true), and a non-holder admin gets false.
                    openWebPriceCalculatorActionLiveData.value = Pair(schoolId, it.value.isSchoolHolder)
                } else {
                    showContactAdminPopUpActionLiveData.value = Any()
                }
            }
        }
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }
}
