/*
 * Updates the times, full-day flag and notes of an existing attendance record in the current
 * school, then emits one success. A null end is stored as the open-ended value, and an exception
 * from the repository ends the flow rather than being emitted.
 */
package com.renvirix.domain.attendance

import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class EditAttendanceHistoryRecordUseCase(
    private val settingsRepository: SettingsRepository,
    private val attendanceRepository: AttendanceRepository
) : BaseFlowUseCase<kotlin.Result<Unit>, EditAttendanceHistoryRecordUseCase.Params>() {

    override fun execute(params: Params): Flow<kotlin.Result<Unit>> = flow {
        // The arguments are positional, so their order must match the repository's parameters: id,
        // school id, start, end, full-day flag, notes.
        attendanceRepository.editAttendanceHistoryRecord(
            params.id,
            settingsRepository.getCurrentSchoolId().first().orEmpty(),
            params.startDateTime,
            params.endDateTime ?: NO_END_DATE_TIME,
            params.isFullDay,
            params.notes
        )
        emit(kotlin.Result.success(Unit))
    }

    data class Params(
        val id: String,
        val startDateTime: String,
        val endDateTime: String?,
        val isFullDay: Boolean,
        val notes: String
    )
}
