/*
 * Builds one attendance history record from the screen's pupil and class fields plus the stored
 * attendance type and school id, and hands it to the attendance repository. Null pupil and class
 * fields are sent as empty strings and a missing end as the open-ended value, so the repository
 * always receives non-null text. The flow emits a single success only after the repository call
 * returns. An exception from that call ends the flow instead of becoming a failure value.
 */
package com.renvirix.domain.attendance

import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Records an absence span of the current attendance type; a refused record fails the flow.
 */
class CreateAttendanceHistoryRecordUseCase(
    private val settingsRepository: SettingsRepository,
    private val attendanceRepository: AttendanceRepository
) : BaseFlowUseCase<kotlin.Result<Unit>, CreateAttendanceHistoryRecordUseCase.Params>() {

    /**
     * Both settings are read with first, which takes their current value once per collection. Each
     * collect of this cold flow therefore creates another record.
     */
    override fun execute(params: Params): Flow<kotlin.Result<Unit>> = flow {
        attendanceRepository.createAttendanceHistoryRecord(
            attendanceType = settingsRepository.getAttendanceType().first().orEmpty(),
            schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty(),
            classId = params.classId.orEmpty(),
            nameOfTheClass = params.nameOfTheClass.orEmpty(),
            pupilId = params.pupilId.orEmpty(),
            pupilMasterDataId = params.pupilMasterDataId.orEmpty(),
            pupilFirstName = params.pupilFirstName.orEmpty(),
            pupilLastName = params.pupilLastName.orEmpty(),
            startDateTime = params.startDateTime,
            endDateTime = params.endDateTime ?: NO_END_DATE_TIME,
            isFullDay = params.isFullDay,
            notes = params.notes
        )
        emit(kotlin.Result.success(Unit))
    }

    data class Params(
        val classId: String?,
        val nameOfTheClass: String?,
        val pupilId: String?,
        val pupilMasterDataId: String?,
        val pupilFirstName: String?,
        val pupilLastName: String?,
        val startDateTime: String,
        val endDateTime: String?,
        val isFullDay: Boolean,
        val notes: String
    )
}
