package com.renvirix.presentation.screen.attendance.base

import androidx.lifecycle.viewModelScope
import com.renvirix.data.model.attendance.AttendanceStatus
import com.renvirix.domain.classregister.GetAttendanceStatusUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.koin.core.component.inject

/**
 * Base of the attendance screens: the school's attendance module status (which record type it
 * keeps, or none while it is not activated).
 */
abstract class AttendanceAbstractBaseViewModel : BaseSchoolClassViewModel() {

    private val getAttendanceStatusUseCase: GetAttendanceStatusUseCase by inject()

    private val attendanceStatusFlow = MutableSharedFlow<AttendanceStatus>(replay = 1)
    val attendanceStatus: SharedFlow<AttendanceStatus> = attendanceStatusFlow

    /**
     * A failed load keeps the status shown before.
     */
    fun reloadAttendanceStatus() {
        showProgressLiveData.value = true
        getAttendanceStatusUseCase(viewModelScope, GetAttendanceStatusUseCase.Params()) {
            showProgressLiveData.value = false
            if (it is Result.Success) attendanceStatusFlow.tryEmit(it.value)
        }
    }
}
