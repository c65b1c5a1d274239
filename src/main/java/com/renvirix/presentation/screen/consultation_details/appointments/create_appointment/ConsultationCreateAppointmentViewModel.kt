/*
 * Loads the pupils the host may book into the slot at time, sorts them by name and exposes them
 * filtered by a case-insensitive name search, with the selected pupil marked. Three state flows
 * hold the loaded list, the query and the selection. The pupils, isEmpty and isSaveEnabled flows
 * are all derived from them, so any change re-emits every list the screen shows. Row clicks are
 * resolved by position against the filtered list. Saving books the selected pupil with that
 * pupil's own slot length and then emits once on appointmentCreated.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.create_appointment

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.common.extension.toUTCTimeStampString
import com.renvirix.data.entities.consultations.response.ConsultationPupilsResponse
import com.renvirix.domain.consultations.GetHostPupilsByIdUseCase
import com.renvirix.domain.consultations.SaveAppointmentUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import com.renvirix.presentation.screen.consultation_details.appointments.create_appointment.adapter.CreateAppointmentUIBlock
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The host books one of their pupils into a free slot that starts at time.
 */
class ConsultationCreateAppointmentViewModel(
    private val consultationId: String?,
    private val time: Long,
    private val getHostPupilsByIdUseCase: GetHostPupilsByIdUseCase,
    private val saveAppointmentUseCase: SaveAppointmentUseCase
) : BaseViewModel() {

    /**
     * Stays empty until a load succeeds. A failed load leaves it empty and shows the server error
     * dialog instead.
     */
    private val _pupils = MutableStateFlow<List<ConsultationPupilsResponse>>(emptyList())
    private val _query = MutableStateFlow("")
    private val _selected = MutableStateFlow<ConsultationPupilsResponse?>(null)

    /**
     * An empty query keeps everyone, because every name contains "". The query "an" keeps both
     * "Anna" and "Jonathan".
     */
    private val shownPupils = combine(_pupils, _query) { pupils, query ->
        pupils.filter { it.pupilName.contains(query, ignoreCase = true) }
    }

    /**
     * The selection is compared by equality with each shown pupil. If the search hides the
     * selected pupil, no row is checked, yet the pupil stays selected and save stays enabled.
     */
    val pupils = combine(shownPupils, _selected) { pupils, selected ->
        pupils.map { CreateAppointmentUIBlock.Pupil(it.pupilName, it.slotMinutes, it == selected) }
    }

    /**
     * Also true before loading finishes and when the search matches nobody, so the empty view can
     * appear briefly during load.
     */
    val isEmpty = pupils.map { it.isEmpty() }

    val isSaveEnabled = _selected.map { it != null }

    /**
     * A default Channel is a rendezvous channel: send suspends until the fragment collects, and
     * each event reaches exactly one collector once, so it is not replayed after a rotation.
     */
    private val _appointmentCreated = Channel<Any>()
    val appointmentCreated = _appointmentCreated.receiveAsFlow()

    init {
        // Loading starts as soon as the view model is created, before any view observes it.
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        showProgressLiveData.value = true
        viewModelScope.launch {
            // A null consultation id is sent as an empty string. The start time is sent as a UTC
            // timestamp string built from the same millis the save later uses.
            val result = getHostPupilsByIdUseCase(
                GetHostPupilsByIdUseCase.Params(
                    consultationId = consultationId.orEmpty(),
                    appointmentStartTime = Date(time).toUTCTimeStampString()
                )
            ).first()
            showProgressLiveData.value = false
            if (result is Result.Failure) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
            // Only a successful value replaces the list. Sorting by name here keeps the row order
            // stable while the user types a search.
            result.getValueOrNull()?.let { _pupils.value = it.sortedBy { pupil -> pupil.pupilName } }
        }
    }

    fun onQueryChanged(query: String) {
        _query.value = query
    }

    /**
     * Reads the current filtered list so the index means the same row the adapter showed. An index
     * outside it, such as -1 from a detached row, gives null and clears the selection.
     */
    fun onPupilClicked(position: Int) {
        viewModelScope.launch {
            _selected.value = shownPupils.first().getOrNull(position)
        }
    }

    fun onSaveClicked() {
        // Without a selection nothing happens; the save action is normally disabled in that state
        // anyway.
        val pupil = _selected.value ?: return
        // Checked before any coroutine starts, so going offline shows the no-internet prompt
        // without a progress flash.
        if (!isInternetAvailable()) {
            showNoInternetConnectionActionLiveData.value = Any()
            return
        }
        viewModelScope.launch {
            showProgressLiveData.value = true
            // The appointment starts at the fragment's TIME and lasts the selected pupil's own
            // slotMinutes. The host id comes from the pupil record, not from a separate lookup.
            val result = saveAppointmentUseCase(
                SaveAppointmentUseCase.Params(
                    consultationId = consultationId.orEmpty(),
                    hostId = pupil.hostId,
                    pupilMasterDataId = pupil.pupilMasterDataId,
                    appointmentId = "",
                    start = Date(time),
                    durationMinutes = pupil.slotMinutes,
                    isOnline = false,
                    isParent = false
                )
            )
            showProgressLiveData.value = false
            if (result is Result.Failure) {
                showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            } else {
                // Suspends until the fragment collects, and that collection then posts the refresh
                // event and closes the screen.
                _appointmentCreated.send(Any())
            }
        }
    }
}
