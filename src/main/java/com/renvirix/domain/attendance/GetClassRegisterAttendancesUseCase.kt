/*
 * Builds one day's class register attendance list, emitted whenever the current school id emits.
 * It reads the current class, turns the class's pupils into blank entries and fetches the day's
 * recorded attendances for those pupils. It then merges the two into one entry per
 * pupilMasterDataId and sorts them by the class's pupil sort order. Recorded entries go ahead of
 * blank ones before grouping, so a pupil's record replaces their blank entry.
 */
package com.renvirix.domain.attendance

import com.renvirix.common.extension.getDayEndTime
import com.renvirix.common.extension.getDayStartTime
import com.renvirix.data.entities.Pupils
import com.renvirix.data.enums.AttendanceType
import com.renvirix.data.model.attendance.ClassRegisterAttendances
import com.renvirix.data.model.attendance.mapClassRegisterAttendances
import com.renvirix.data.source.attendance.AttendanceRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseFlowUseCase
import com.renvirix.presentation.model.pupils.SortingOrder
import java.util.Date
import kotlin.comparisons.compareBy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

class GetClassRegisterAttendancesUseCase(
    private val settingsRepository: SettingsRepository,
    private val attendanceRepository: AttendanceRepository,
    private val pupilsRepository: PupilsRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseFlowUseCase<List<ClassRegisterAttendances>, GetClassRegisterAttendancesUseCase.Params>() {
    /**
     * Only the school id flow drives new emissions; the class id is read once per emission with
     * first(), so a class change alone emits nothing.
     */
    override fun execute(params: Params): Flow<List<ClassRegisterAttendances>> =
        settingsRepository.getCurrentSchoolId().mapNotNull { schoolId ->
            val classId = settingsRepository.getCurrentClassId().first()
            // Blank entries let pupils with no recorded attendance still appear in the register.
            val pupils = pupilsRepository.getPupils(classId, true).map {
                it.toClassRegisterAttendances()
            }
            // The query spans the selected date from day start to day end and is limited to this
            // class's pupils; pupils whose pupilMasterDataId is null are left out of the id list.
            val classRegisterAttendances =
                attendanceRepository.getClassRegisterAttendances(
                    schoolId = schoolId,
                    attendanceType = params.attendanceType.value.orEmpty(),
                    timeFrom = getDayStartTime(params.selectedDate),
                    timeTo = getDayEndTime(params.selectedDate),
                    pupilMasterDataIds = pupils.mapNotNull { attendance -> attendance.pupilMasterDataId },
                    withSync = params.withSync
                ).mapClassRegisterAttendances()
            val teacherToClass = teacherToClassRepository.getTeacherToClasses(classId)
            // The teacher-to-class record of the current class decides the sort order applied
            // below.
            val sortingOrder = SortingOrder[teacherToClass.pupilSortOrder]
            // Fetched attendances come first, so they win over the blank per-pupil entries
            (classRegisterAttendances + pupils).ifEmpty {
                emptyList()
            }.groupBy {
                it.pupilMasterDataId
            }.map {
                // Each group collapses to its first element. For example, pupil A with a record
                // and a blank entry keeps the record, while pupil B with only a blank entry keeps
                // the blank. If a pupil has several records, only the first is kept.
                ClassRegisterAttendances(
                    attendanceType = it.value.first().attendanceType,
                    schoolId = it.value.first().schoolId,
                    classId = it.value.first().classId,
                    nameOfTheClass = it.value.first().nameOfTheClass,
                    pupilId = it.value.first().pupilId,
                    pupilMasterDataId = it.value.first().pupilMasterDataId,
                    pupilFirstName = it.value.first().pupilFirstName,
                    pupilLastName = it.value.first().pupilLastName,
                    dateInfoList = it.value.first().dateInfoList,
                    notes = it.value.first().notes,
                    lastEditedByName = it.value.first().lastEditedByName,
                    attendanceDay = params.selectedDate
                )
            }.run {
                // The second key breaks ties, so pupils who share a first name are ordered by last
                // name, and the other way round.
                when (sortingOrder) {
                    SortingOrder.PUPIL_FIRST_NAME -> {
                        sortedWith(compareBy({ it.pupilFirstName }, { it.pupilLastName }))
                    }

                    SortingOrder.PUPIL_LAST_NAME -> {
                        sortedWith(compareBy({ it.pupilLastName }, { it.pupilFirstName }))
                    }
                }
            }
        }

    /**
     * Blank entry built from pupil data only; the fields not set here take their defaults.
     */
    private fun Pupils.toClassRegisterAttendances() = ClassRegisterAttendances(
        attendanceType = AttendanceType[null],
        schoolId = schoolId,
        classId = classId,
        nameOfTheClass = className,
        pupilId = id,
        pupilMasterDataId = pupilMasterDataId,
        pupilFirstName = firstName,
        pupilLastName = lastName
    )

    /**
     * By default the request is for today, without sync.
     */
    data class Params(
        val attendanceType: AttendanceType,
        val selectedDate: Date = Date(),
        val withSync: Boolean = false
    )
}
