/*
 * Reads the current school id once and asks the repository to end the record. Success is returned
 * once that call returns; an exception from the repository leaves run without a result being built
 * here.
 */
package com.renvirix.domain.attendance

import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Ends the running attendance record with the given id now.
 */
class EndAttendanceUseCase(
    private val settingsRepository: SettingsRepository,
    private val attendanceRepository: AttendanceRepository
) : BaseUseCase<Unit, EndAttendanceUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        attendanceRepository.endAttendance(params.id, settingsRepository.getCurrentSchoolId().first())
        return Result.Success.Value(Unit)
    }

    data class Params(val id: String)
}
