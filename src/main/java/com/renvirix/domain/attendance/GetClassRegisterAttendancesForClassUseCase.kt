/*
 * Loads today's class register attendances for the pupils of the currently selected class. The
 * school and class ids come from settings, and the pupils come from the pupils repository.
 * Attendances are then fetched for the day, mapped and narrowed to those pupils.
 */
package com.renvirix.domain.attendance

import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.data.model.attendance.mapClassRegisterAttendances
import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.utils.DateTimeUtilsNew
import java.util.Date
import kotlinx.coroutines.flow.first

/**
 * Domain Class which retrieves today's ClassRegisterAttendances of the pupils in the current class and school.
 * It also holds data class Params.
 */
class GetClassRegisterAttendancesForClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val attendanceRepository: AttendanceRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<List<ClassRegisterAttendances>, GetClassRegisterAttendancesForClassUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ClassRegisterAttendances>> {
        // first() suspends until each settings flow emits, then uses only that one value.
        val currentSchoolId = settingsRepository.getCurrentSchoolId().first()
        val currentClassId = settingsRepository.getCurrentClassId().first()
        val pupils = pupilsRepository.getPupils(currentClassId, true)
        // Pupils without a master data id are dropped, so none of their attendances survive the
        // later filter.
        val pupilMasterDataIds = pupils.mapNotNull { it.pupilMasterDataId }
        // The time window is today's start-of-day and end-of-day timestamps. withSync is passed
        // through from Params.
        val list = attendanceRepository.getClassRegisterAttendances(
            currentSchoolId,
            params.attendanceType,
            DateTimeUtilsNew.getStartOfDayTimestamp(),
            DateTimeUtilsNew.getEndOfDayTimestamp(),
            pupilMasterDataIds,
            params.withSync
        )
        val mapClassRegisterAttendances = list.mapClassRegisterAttendances()
        // Example: with ids [1, 2] and mapped entries for pupils 1 and 3, only the entry for 1
        // remains. List.contains is linear, so the cost grows with pupils times entries.
        val filterList = mapClassRegisterAttendances.filter {
            pupilMasterDataIds.contains(it.pupilMasterDataId)
        }
        // With no pupils or no matches, this is still a Success holding an empty list.
        return Result.Success.Value(filterList)
    }

    data class Params(
        val attendanceType: String,
        val start: Date,
        val end: Date,
        val withSync: Boolean = false
    )
}
