/*
 * Loads the pupils of one class in a consultation, starting from init, into a replaying shared
 * flow the screen reads for its rows and its empty state. The organisation's employees type is
 * exposed alongside, with results that carry no value dropped. Progress wraps the single request,
 * and any Result.Failure shows the generic server error dialog.
 */
package com.renvirix.presentation.screen.consultation_details.details.pupils

import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.model.consultations.ConsultationPupils
import com.renvirix.domain.consultations.GetConsultationPupilsUseCase
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetOrganizationEmployeesTypeUseCase
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * The pupils of one class in a consultation and how long their appointments last.
 */
class ConsultationPupilsDurationViewModel(
    private val consultationId: String?,
    private val classId: String?,
    private val getConsultationPupilsUseCase: GetConsultationPupilsUseCase,
    getOrganizationEmployeesTypeUseCase: GetOrganizationEmployeesTypeUseCase
) : BaseViewModel() {

    /**
     * replay = 1 gives a later collector, including isPupilsListEmpty, the last list.
     */
    private val _pupils = MutableSharedFlow<List<ConsultationPupils>>(replay = 1)
    val pupils = _pupils.asSharedFlow()

    /**
     * mapNotNull drops results that carry no value, so collectors see only real types.
     */
    val employeesType: Flow<OrganizationEmployeesType> =
        getOrganizationEmployeesTypeUseCase(GetOrganizationEmployeesTypeUseCase.Params()).mapNotNull { it.getValueOrNull() }

    /**
     * Emits nothing before the first successful load, so the empty state stays hidden while
     * loading and after a failure.
     */
    fun isPupilsListEmpty(): Flow<Boolean> = pupils.map { it.isEmpty() }

    init {
        onLoad()
    }

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        viewModelScope.launch {
            showProgressLiveData.value = true
            // Null ids are sent as empty strings.
            val result = getConsultationPupilsUseCase(
                GetConsultationPupilsUseCase.Params(consultationId.orEmpty(), classId.orEmpty())
            )
            showProgressLiveData.value = false
            // A result that is neither Success.Value nor Failure only hides progress.
            when (result) {
                is Result.Success.Value -> _pupils.emit(result.value)
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
                else -> {}
            }
        }
    }
}
