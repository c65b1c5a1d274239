/*
 * Builds the class register settings model. It combines the first register of the current class
 * with the teachers assigned to that class. Settings supply the school and class ids, the register
 * supplies the school and class details, and the teacher list is split by role into admins and
 * other teachers. Emits one model for each collection.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.entities.classregister.ClassRegisterSettingsFullInfoUiModel
import com.renvirix.data.source.teachertoclass.TeacherToClassRepository
import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsUIBlock
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The current class's register with its school and the class's admins and teachers.
 */
class GetClassRegisterSettingsFullInfoUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository,
    private val teacherToClassRepository: TeacherToClassRepository
) : BaseFlowUseCase<ClassRegisterSettingsFullInfoUiModel, GetClassRegisterSettingsFullInfoUseCase.Params>() {

    override fun execute(params: Params): Flow<ClassRegisterSettingsFullInfoUiModel> = flow {
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        // first() throws NoSuchElementException when the class has no register, so the flow fails
        // instead of emitting.
        val register = classRegisterRepository.getClassRegisters(schoolId, classId).first()
        // partition keeps the list order. Entries whose role equals ADMIN_ROLE exactly, case
        // included, go to admins; every other value goes to teachers.
        val (admins, teachers) = teacherToClassRepository.getTeachersToClass(classId, true)
            .partition { it.teacherRole == ADMIN_ROLE }
        // schoolYear is the start year and the next year, so a start of N gives "N/N+1". The
        // address joins street, "postcode city" and country with ", " and skips blank parts. With
        // no postcode the middle part trims to the city alone, and an address with every part
        // empty gives an empty string.
        emit(
            ClassRegisterSettingsFullInfoUiModel(
                registerId = register.id,
                className = register.className,
                schoolYear = "${register.schoolYearStart}/${register.schoolYearStart + 1}",
                schoolTypeIdentifier = register.schoolTypeIdentifier.toString(),
                schoolName = register.schoolName,
                schoolFullAddress = listOf(
                    register.schoolAddress,
                    "${register.schoolPostCode} ${register.schoolCity}".trim(),
                    register.schoolCountry
                ).filter { it.isNotBlank() }.joinToString(", "),
                schoolOrganizationType = register.schoolOrganizationType.orEmpty(),
                teachers = teachers.map { ClassRegisterSettingsUIBlock.Teacher(it.getFullName(), it.teacherRole) },
                admins = admins.map { ClassRegisterSettingsUIBlock.Admin(it.getFullName()) }
            )
        )
    }

    class Params

    companion object {
        /**
         * Role string compared exactly by the partition in execute.
         */
        const val ADMIN_ROLE = "Admin"
    }
}
