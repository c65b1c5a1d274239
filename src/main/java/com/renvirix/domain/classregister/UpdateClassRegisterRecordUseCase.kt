/*
 * Sends an update for an existing class register record and emits once when done. The record id
 * goes in the call; the school from settings and the edited fields from params go in the body.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.entities.classregister.request.ClassRegisterUpdateRecordBody
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class UpdateClassRegisterRecordUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<Unit, UpdateClassRegisterRecordUseCase.Params>() {

    override fun execute(params: Params): Flow<Unit> = flow {
        emit(
            classRegisterRepository.updateRecord(
                params.recordId,
                ClassRegisterUpdateRecordBody(
                    schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty(),
                    subjectId = params.subjectId,
                    weekOfYear = params.week,
                    notes = params.notes,
                    homeWork = params.homework
                )
            )
        )
    }

    /**
     * week is already an Int here, so nothing is parsed. Only recordId identifies the record,
     * because no class or register id is sent. subjectId and homework default to null.
     */
    data class Params(
        val recordId: String,
        val subjectId: String? = null,
        val week: Int,
        val notes: String,
        val homework: String? = null
    )
}
