/*
 * Maps every value of the stored attendance type through the AttendanceType lookup, so this stream
 * follows the settings flow. Params carries no data.
 */
package com.renvirix.domain.attendance

import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The attendance type last chosen in the class register.
 */
class GetAttendanceTypeUseCase(
    private val settingsRepository: SettingsRepository
) : BaseFlowUseCase<AttendanceType, GetAttendanceTypeUseCase.Params>() {

    override fun execute(params: Params): Flow<AttendanceType> =
        settingsRepository.getAttendanceType().map { AttendanceType[it] }

    class Params
}
