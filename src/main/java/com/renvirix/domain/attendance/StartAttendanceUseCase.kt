/*
 * Starts a running record for one pupil. The type comes from the caller rather than from settings,
 * while the school id is read once from settings. Null class and pupil fields of the entry are
 * sent as empty strings. Success is returned only after the repository call returns without
 * throwing.
 */
package com.renvirix.domain.attendance

import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Starts a running attendance record of the given type for the pupil of [Params.attendance].
 */
class StartAttendanceUseCase(
    private val settingsRepository: SettingsRepository,
    private val attendanceRepository: AttendanceRepository
) : BaseUseCase<Unit, StartAttendanceUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        val attendance = params.attendance
        attendanceRepository.startAttendance(
            attendanceType = params.attendanceType,
            schoolId = settingsRepository.getCurrentSchoolId().first(),
            classId = attendance.classId.orEmpty(),
            nameOfTheClass = attendance.nameOfTheClass.orEmpty(),
            pupilId = attendance.pupilId.orEmpty(),
            pupilMasterDataId = attendance.pupilMasterDataId.orEmpty(),
            pupilFirstName = attendance.pupilFirstName.orEmpty(),
            pupilLastName = attendance.pupilLastName.orEmpty()
        )
        return Result.Success.Value(Unit)
    }

    /**
     * attendanceType is a plain string passed through as is. Only the class and pupil fields of
     * attendance are used; its own type and school id are ignored.
     */
    data class Params(val attendanceType: String, val attendance: ClassRegisterAttendances)
}
