/*
 * Lists the pupils of a class, using the given class id or, when none is passed, the current class
 * id read from settings.
 */
package com.renvirix.domain.pupil

import com.renvirix.data.entities.Pupils
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

class GetPupilsFromClassUseCase(
    private val settingsRepository: SettingsRepository,
    private val pupilsRepository: PupilsRepository
) : BaseUseCase<List<Pupils>, GetPupilsFromClassUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<Pupils>> {
        // Only the first emission of the current-class flow is used, so a later class switch does
        // not affect this call.
        val classId = params.classId ?: settingsRepository.getCurrentClassId().first()
        val pupils = pupilsRepository.getPupils(
            classId = classId,
            force = params.withSync
        )
        return Result.Success.Value(pupils)
    }

    data class Params(
        val withSync: Boolean = false,
        val classId: String? = null,
    )
}
