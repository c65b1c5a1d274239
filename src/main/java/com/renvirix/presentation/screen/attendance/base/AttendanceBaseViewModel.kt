package com.renvirix.presentation.screen.attendance.base

import androidx.lifecycle.viewModelScope
import com.renvirix.domain.pupilschecklists.ClearPupilsTableUseCase
import kotlinx.coroutines.launch

class AttendanceBaseViewModel(
    private val clearPupilsTableUseCase: ClearPupilsTableUseCase
) : AttendanceAbstractBaseViewModel() {

    init {
        // Clears the stored pupils table whenever this view model is created
        viewModelScope.launch {
            // Runs in viewModelScope, so the clear is cancelled if the view model is cleared
            // first.
            clearPupilsTableUseCase.invoke(ClearPupilsTableUseCase.Params())
        }
    }

}
