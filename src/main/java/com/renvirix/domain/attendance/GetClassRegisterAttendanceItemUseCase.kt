package com.renvirix.domain.attendance

import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.data.model.attendance.mapClassRegisterAttendances
import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One pupil's attendance entry with its date ranges.
 */
class GetClassRegisterAttendanceItemUseCase(
    private val attendanceRepository: AttendanceRepository
) : BaseFlowUseCase<ClassRegisterAttendances, GetClassRegisterAttendanceItemUseCase.Params>() {

    override fun execute(params: Params): Flow<ClassRegisterAttendances> = flow {
        emit(attendanceRepository.getClassRegisterAttendanceItem(params.id).mapClassRegisterAttendances().first())
    }

    data class Params(val id: String)
}
