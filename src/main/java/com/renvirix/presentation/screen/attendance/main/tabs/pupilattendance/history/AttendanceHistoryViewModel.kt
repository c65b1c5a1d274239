/*
 * Loads one pupil's attendance records through GetClassRegisterAttendanceHistoryUseCase and
 * exposes them as LiveData. Progress and the general error dialog come from BaseViewModel.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvirix.R
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.domain.attendance.GetClassRegisterAttendanceHistoryUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.base.viewmodel.BaseViewModel
import com.renvirix.presentation.base.viewmodel.DialogInfo

/**
 * The attendance records of one pupil, newest first.
 */
class AttendanceHistoryViewModel(
    private val pupilId: String?,
    private val getClassRegisterAttendanceHistoryUseCase: GetClassRegisterAttendanceHistoryUseCase
) : BaseViewModel() {

    private val historyLiveData = MutableLiveData<List<ClassRegisterAttendances>>()
    val history: LiveData<List<ClassRegisterAttendances>> get() = historyLiveData

    override fun onLoad(withSync: Boolean) {
        super.onLoad(withSync)
        // Without a pupil id nothing is loaded and progress is never switched on.
        val pupilId = pupilId ?: return
        showProgressLiveData.value = true
        getClassRegisterAttendanceHistoryUseCase(
            viewModelScope,
            GetClassRegisterAttendanceHistoryUseCase.Params(pupilId, withSync)
        ) { result ->
            showProgressLiveData.value = false
            // A failure keeps the list shown before and only raises the server error dialog.
            when (result) {
                is Result.Success -> historyLiveData.value = result.value
                is Result.Failure -> showErrorActionLiveData.value = DialogInfo(R.string.server_error_message)
            }
        }
    }
}
