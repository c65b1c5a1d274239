/*
 * Builds the current child's class card. It reads the current pupil and class ids from settings,
 * then loads that class and its teacher list, passing the caller's withSync flag to both
 * repositories. The result is wrapped in a success result.
 */
package com.renvirix.domain.childclassinfo

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.childclassinfo.ChildClassInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class GetChildClassInfoUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolClassRepository: SchoolClassRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseUseCase<ChildClassInfo, GetChildClassInfoUseCase.Params>() {

    override suspend fun run(params: Params): Result<ChildClassInfo> {
        // firstOrNull tolerates a flow that ends without emitting, so a missing pupil becomes an
        // empty pupilId below. The class id uses first(), which throws if its flow is empty.
        val pupilId = settingsRepository.getCurrentPupilId().firstOrNull()
        val classId = settingsRepository.getCurrentClassId().first()

        val schoolClass = schoolClassRepository.getSchoolClassById(classId, params.withSync)
        val teacherIds = teacherToClassRepository.getTeachersToClass(classId, params.withSync)

        // Null name, logo URL and pupil id are replaced with empty strings, so ChildClassInfo
        // always receives non-null text.
        val childClassInfo = ChildClassInfo(
            teachersList = teacherIds,
            className = schoolClass.name.orEmpty(),
            pictureUrl = SchoolClasses.getLogoUrl(schoolClass.pictureId).orEmpty(),
            pupilId = pupilId.orEmpty()
        )
        return Result.Success.Value(childClassInfo)
    }

    class Params(val withSync: Boolean)
}
