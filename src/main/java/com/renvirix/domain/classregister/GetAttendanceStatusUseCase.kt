package com.renvirix.domain.classregister

import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.model.attendance.AttendanceStatus
import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetAttendanceStatusUseCase(
    private val settingsRepository: SettingsRepository,
    private val attendanceRepository: AttendanceRepository
) : BaseUseCase<AttendanceStatus, GetAttendanceStatusUseCase.Params>() {

    /**
     * Carries no inputs and exists only to fill BaseUseCase's parameter type.
     */
    class Params

    /**
     * Fetches the attendance module status for the current school and maps its raw records type
     * through AttendanceType. It stores that type in settings and returns it together with the
     * school id.
     */
    override suspend fun run(params: Params): Result<AttendanceStatus> {
        val schoolId = settingsRepository.getCurrentSchoolId().first()
        val status = attendanceRepository.getAttendanceModuleStatus(schoolId)
        val type = AttendanceType[status.attendanceRecordsType]
        // Kept as the last known type, which the attendance history records are written with.
        settingsRepository.setLastAttendanceType(type)
        // The returned school id comes from the status response, not from settings.
        return Result.Success.Value(AttendanceStatus(status.schoolId, type))
    }
}
