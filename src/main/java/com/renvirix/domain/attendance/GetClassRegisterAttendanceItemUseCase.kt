package com.renvirix.domain.attendance

import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.data.model.attendance.mapClassRegisterAttendances
import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * One pupil's attendance entry with its date ranges, found by the id of one of its records. The
 * screens pass a pupil id for a pupil without records; that gives the pupil's entry with none.
 */
class GetClassRegisterAttendanceItemUseCase(
    private val attendanceRepository: AttendanceRepository,
    private val pupilsRepository: PupilsRepository
) : BaseFlowUseCase<ClassRegisterAttendances, GetClassRegisterAttendanceItemUseCase.Params>() {

    override fun execute(params: Params): Flow<ClassRegisterAttendances> = flow {
        val item = attendanceRepository.getClassRegisterAttendanceItem(params.id)
            .mapClassRegisterAttendances().firstOrNull()
            ?: pupilsRepository.getPupil(params.id)!!.let {
                ClassRegisterAttendances(
                    attendanceType = AttendanceType.NULL,
                    schoolId = it.schoolId,
                    classId = it.classId,
                    nameOfTheClass = it.className,
                    pupilId = it.id,
                    pupilMasterDataId = it.pupilMasterDataId,
                    pupilFirstName = it.firstName,
                    pupilLastName = it.lastName
                )
            }
        emit(item)
    }

    data class Params(val id: String)
}
