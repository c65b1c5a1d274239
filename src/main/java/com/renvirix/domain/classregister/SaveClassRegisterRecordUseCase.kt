/*
 * Sends a create request for a class register record and emits once when the repository returns.
 * School and class come from settings; the id, register, subject, week, notes and homework come
 * from params.
 */
package com.renvirix.domain.classregister

import com.renvirix.data.entities.classregister.request.ClassRegisterCreateRecordBody
import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Creates an entry (with subject and homework) or a remark (without) under the given id.
 */
class SaveClassRegisterRecordUseCase(
    private val settingsRepository: SettingsRepository,
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<Unit, SaveClassRegisterRecordUseCase.Params>() {

    override fun execute(params: Params): Flow<Unit> = flow {
        // Arguments are built in the order written. The settings are read first, then week.toInt()
        // runs. toInt() throws NumberFormatException for text such as "" or "W5", which ends the
        // flow before any request is sent.
        emit(
            classRegisterRepository.createRecord(
                ClassRegisterCreateRecordBody(
                    id = params.recordId,
                    schoolId = settingsRepository.getCurrentSchoolId().first().orEmpty(),
                    classId = settingsRepository.getCurrentClassId().first().orEmpty(),
                    classRegisterId = params.classRegisterId,
                    subjectId = params.subjectId,
                    weekOfYear = params.week.toInt(),
                    notes = params.notes,
                    homeWork = params.homework
                )
            )
        )
    }

    /**
     * recordId comes from the caller and is sent as the new record's id. week is a numeric string,
     * converted in execute.
     */
    data class Params(
        val recordId: String,
        val classRegisterId: String,
        val subjectId: String? = null,
        val week: String,
        val notes: String,
        val homework: String? = null
    )
}
