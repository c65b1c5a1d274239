/*
 * Loads the appointment together with the current user and works out the viewer's side by
 * comparing the user id with the host id. The pair of that flag and the appointment is kept in a
 * replaying flow. onEnterVideoRoomClicked reads the latest pair and sends the room data through a
 * channel, waiting until a pair exists. Only HTTP 403 and 404 errors from the appointment flow are
 * turned into events.
 */
package com.renvirix.presentation.screen.consultation_appointment.video_room

import androidx.lifecycle.viewModelScope
import com.renvirix.data.model.consultations.ConsultationAppointment
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import com.renvirix.domain.consultations.GetAppointmentByIdUseCase
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The video room tab of an online appointment. A viewer who is not the host is the parent side:
 * they see the host line and join under the host's name.
 */
class AppointmentVideoRoomViewModel(
    private val appointmentId: String?,
    private val getAppointmentByIdUseCase: GetAppointmentByIdUseCase,
    private val getCurrentUserFlowUseCase: GetCurrentUserFlowUseCase
) : BaseViewModel() {

    /**
     * Everything the room screen gets on entry; name is chosen by role in onEnterVideoRoomClicked.
     */
    data class VideoRoomInfo(val appointmentId: String, val name: String, val consultationId: String)

    /**
     * replay = 1 lets onEnterVideoRoomClicked read the latest pair with first().
     */
    private val _appointmentInfo = MutableSharedFlow<Pair<Boolean, ConsultationAppointment>>(replay = 1)
    val appointmentInfo = _appointmentInfo.asSharedFlow()

    private val _enterVideoRoom = Channel<VideoRoomInfo>()
    val enterVideoRoom = _enterVideoRoom.receiveAsFlow()

    private val _forbiddenAppointmentError = Channel<Any>()
    val forbiddenAppointmentError = _forbiddenAppointmentError.receiveAsFlow()

    private val _notFoundAppointmentError = Channel<Any>()
    val notFoundAppointmentError = _notFoundAppointmentError.receiveAsFlow()

    init {
        /**
         * Connectivity at creation becomes withSync.
         */
        onLoad(isInternetAvailable())
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        viewModelScope.launch {
            // Waits for the first user before subscribing to the appointment; the catch below
            // covers only the appointment flow.
            val user = getCurrentUserFlowUseCase(GetCurrentUserFlowUseCase.Params()).first()
            getAppointmentByIdUseCase.execute(GetAppointmentByIdUseCase.Params(appointmentId.orEmpty(), withSync))
                .mapNotNull { it.getValueOrNull() }
                .catch { error ->
                    showProgressLiveData.value = false
                    // Other errors only hide the progress, and catch ends the collection.
                    when ((error as? HttpException)?.code()) {
                        403 -> _forbiddenAppointmentError.send(Any())
                        404 -> _notFoundAppointmentError.send(Any())
                    }
                }
                .collect { appointment ->
                    _appointmentInfo.emit((user.id != appointment.hostId) to appointment)
                    showProgressLiveData.value = false
                }
        }
    }

    fun onEnterVideoRoomClicked() {
        viewModelScope.launch {
            // Suspends until onLoad has emitted; later clicks reuse the most recent pair.
            val (isParent, appointment) = _appointmentInfo.first()
            _enterVideoRoom.send(
                VideoRoomInfo(
                    appointmentId = appointment.id,
                    name = if (isParent) appointment.hostName else appointment.pupilName,
                    consultationId = appointment.consultationId
                )
            )
        }
    }
}
