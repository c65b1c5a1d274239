/*
 * Fetches the subjects of a register for the current school and flags each subject that the
 * register's disabled list names. Emits one list for each collection.
 */
package com.renvirix.domain.classregister

import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsSubjectUIBlock
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * The subjects of the class register, each marked when the settings switched it off.
 */
class GetClassRegisterSubjectsForCurrentClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<List<ClassRegisterSettingsSubjectUIBlock>, GetClassRegisterSubjectsForCurrentClassUseCase.Params>() {

    override fun execute(params: Params): Flow<List<ClassRegisterSettingsSubjectUIBlock>> = flow {
        val subjects = classRegisterRepository.getSubjectsForClassRegister(
            settingsRepository.getCurrentSchoolId().first().orEmpty(), params.classRegisterId
        )
        // A set makes each lookup cheap. A null list means no subject is disabled.
        val disabled = subjects.disabledSubjectIds.orEmpty().toSet()
        // Only active, non-deleted subjects are kept, in the order of allClassSubjects. A disabled
        // id that points to a removed subject therefore never appears.
        emit(subjects.allClassSubjects.filter { it.isActive && !it.deleted }.map {
            ClassRegisterSettingsSubjectUIBlock(it.id, it.name, it.id in disabled)
        })
    }

    data class Params(val classRegisterId: String)
}
