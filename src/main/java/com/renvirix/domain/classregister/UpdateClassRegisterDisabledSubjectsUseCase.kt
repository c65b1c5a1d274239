/*
 * Sends the disabled subject ids for the first register of the current class. The register is
 * looked up again on each run rather than passed in.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateDisabledSubjectsBody
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Switches off the given subjects in the current class's register (the first one).
 */
class UpdateClassRegisterDisabledSubjectsUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<Unit, UpdateClassRegisterDisabledSubjectsUseCase.Params>() {

    override fun execute(params: Params): Flow<Unit> = flow {
        // Both ids are read from settings once for each collection; missing ones become empty
        // strings.
        val schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty()
        val classId = settingsRepository.getCurrentClassId().first().orEmpty()
        // first() throws NoSuchElementException when the class has no register, so no update is
        // sent.
        val register = classRegisterRepository.getClassRegisters(schoolId, classId).first()
        emit(
            classRegisterRepository.updateDisabledSubjects(
                schoolId, register.id, ClassRegisterUpdateDisabledSubjectsBody(params.disabledSubjectIds)
            )
        )
    }

    /**
     * The list is wrapped in the body as given: duplicates are not removed, and an empty list is
     * sent as empty.
     */
    data class Params(val disabledSubjectIds: List<String>)
}
