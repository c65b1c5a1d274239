/*
 * Resolves the pupil id to its master data id, then fetches that pupil's history for the current
 * school and stored attendance type. Each record is mapped to a class register entry. A missing
 * pupil, or a pupil without a master data id, yields an empty success without touching the
 * attendance repository.
 */
package com.renvirix.domain.attendance

import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.data.model.attendance.toClassRegisterAttendances
import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * A pupil's records of the current attendance type, one entry per record, newest start first. An
 * unknown pupil has none.
 */
class GetClassRegisterAttendanceHistoryUseCase(
    private val settingsRepository: SettingsRepository,
    private val attendanceRepository: AttendanceRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<List<ClassRegisterAttendances>, GetClassRegisterAttendanceHistoryUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ClassRegisterAttendances>> {
        val pupilMasterDataId = pupilsRepository.getPupil(params.pupilId)?.pupilMasterDataId
            ?: return Result.Success.Value(emptyList())
        // withSync is passed through unchanged from Params, where it defaults to false.
        val history = attendanceRepository.getClassRegisterAttendanceHistory(
            schoolId = settingsRepository.getCurrentSchoolId().first(),
            pupilMasterDataId = pupilMasterDataId,
            attendanceType = settingsRepository.getAttendanceType().first().orEmpty(),
            withSync = params.withSync
        )
        // The sort key is the start date of each entry's first date range, so every mapped entry
        // must have at least one range. Later starts come first.
        return Result.Success.Value(
            history.map { it.toClassRegisterAttendances() }
                .sortedByDescending { it.dateInfoList.first().startDate }
        )
    }

    data class Params(val pupilId: String, val withSync: Boolean = false)
}
