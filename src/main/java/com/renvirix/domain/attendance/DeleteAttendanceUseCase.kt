/*
 * Deletes one attendance record in the current school and emits a single result. runCatching turns
 * an exception from the repository into a failure value, so collectors receive the error as data
 * instead of the flow failing. A null school id is sent as an empty string.
 */
package com.renvirix.domain.attendance

import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Emits the outcome of the deletion, so the screen can show why it failed.
 */
class DeleteAttendanceUseCase(
    private val settingsRepository: SettingsRepository,
    private val attendanceRepository: AttendanceRepository
) : BaseFlowUseCase<kotlin.Result<Unit>, DeleteAttendanceUseCase.Params>() {

    override fun execute(params: Params): Flow<kotlin.Result<Unit>> = flow {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        emit(runCatching { attendanceRepository.deleteAttendance(params.id, schoolId) })
    }

    data class Params(val id: String)
}
