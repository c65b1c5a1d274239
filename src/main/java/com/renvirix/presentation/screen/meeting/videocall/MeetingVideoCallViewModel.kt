/*
 * Finds the booked slot of one meeting that belongs to the current user and publishes it as
 * MeetingDetails, together with a flag taken from the school's prohibited properties. The view
 * reads meetingDetails and hideVideoCalls and reacts to two actions: openMeetingSlotsAction
 * carries the meeting id, and enterVideoRoomAction carries the details already published. Loading
 * runs at construction and on each refresh, inside viewModelScope, with the progress flag set
 * before it and cleared after it.
 */
package com.renvirix.presentation.screen.meeting.videocall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.domain.common.GetCurrentUserInfoUseCase
import com.renvirix.domain.meeting.GetMeetingSlotsByMeetingIdUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolproperties.GetSchoolProhibitedPropertiesByIdUseCase
import com.renvirix.presentation.base.viewmodel.ActionLiveData
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The booked slot of a parent-teacher meeting and its video room. id is the meeting id; the slot
 * shown is the one booked for the current pupil, or for pupilName when a teacher opens it.
 */
class MeetingVideoCallViewModel(
    private val id: String,
    private val pupilName: String,
    private val getMeetingSlotsByMeetingIdUseCase: GetMeetingSlotsByMeetingIdUseCase,
    private val getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
    private val getSchoolProhibitedPropertiesByIdUseCase: GetSchoolProhibitedPropertiesByIdUseCase
) : BaseViewModel() {

    data class MeetingDetails(
        val id: String,
        val isParent: Boolean,
        val name: String,
        val date: String,
        val startTime: String,
        val endTime: String,
        // true while the school allows video calls
        val hideVideoCalls: Boolean
    )

    /**
     * Stays unset until a load finds a matching booked slot. A later load that finds none keeps
     * the previous value.
     */
    private val meetingDetailsLiveData = MutableLiveData<MeetingDetails>()
    private val hideVideoCallsLiveData = MutableLiveData<Boolean>()
    private val openMeetingSlotsActionLiveData = ActionLiveData<String>()
    private val enterVideoRoomActionLiveData = ActionLiveData<MeetingDetails>()

    val meetingDetails: LiveData<MeetingDetails> get() = meetingDetailsLiveData
    val hideVideoCalls: LiveData<Boolean> get() = hideVideoCallsLiveData
    val openMeetingSlotsAction: LiveData<String> get() = openMeetingSlotsActionLiveData
    val enterVideoRoomAction: LiveData<MeetingDetails> get() = enterVideoRoomActionLiveData

    /**
     * Syncs with the server only while the device is online. Offline it still loads, with withSync
     * false.
     */
    init {
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        viewModelScope.launch {
            showProgressLiveData.value = true
            // Only the first emission is read. The flag is false only when the prohibited list
            // contains VIDEO_CALLS. A failed or null result gives null, and null != true makes the
            // flag true.
            val videoCallsAllowed = getSchoolProhibitedPropertiesByIdUseCase(GetSchoolProhibitedPropertiesByIdUseCase.Params())
                .first().getValueOrNull()?.contains(SchoolPropertiesType.VIDEO_CALLS) != true
            hideVideoCallsLiveData.value = videoCallsAllowed
            val userInfo = getCurrentUserInfoUseCase(Any()).getValueOrNull()
            // Missing user info counts as not a parent, so matching falls back to pupilName.
            val isParent = userInfo?.isParent == true
            // For a parent, the slot is the first booked one whose pupilId equals the user's. For
            // anyone else, it is the first booked one whose pupilName equals the name passed in.
            // Failure shows the server error dialog, and any other result changes nothing.
            when (val result = getMeetingSlotsByMeetingIdUseCase(GetMeetingSlotsByMeetingIdUseCase.Params(id, withSync))) {
                is Result.Success.Value -> result.value
                    .firstOrNull { it.isBooked && if (isParent) it.pupilId == userInfo?.pupilId else it.pupilName == pupilName }
                    ?.let { meetingDetailsLiveData.value = it.toMeetingDetails(isParent, videoCallsAllowed) }
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> {}
            }
            showProgressLiveData.value = false
        }
    }

    fun onRefresh() = onLoad(isInternetAvailable())

    fun openMeetingSlots() {
        openMeetingSlotsActionLiveData.value = id
    }

    /**
     * Does nothing until a load has matched a slot.
     */
    fun enterVideoRoom() {
        meetingDetailsLiveData.value?.let { enterVideoRoomActionLiveData.value = it }
    }

    fun onBackPressed() {
        popActionLiveData.value = false
    }
}
