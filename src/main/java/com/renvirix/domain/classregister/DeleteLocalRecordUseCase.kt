package com.renvirix.domain.classregister

import com.renvirix.data.source.classregister.ClassRegisterRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Removes the stored copy of a record from the week it was listed under, after it moved to
 * another week.
 */
class DeleteLocalRecordUseCase(
    private val classRegisterRepository: ClassRegisterRepository
) : BaseFlowUseCase<Unit, DeleteLocalRecordUseCase.Params>() {

    override fun execute(params: Params): Flow<Unit> = flow {
        emit(classRegisterRepository.deleteLocalRecord(params.recordId, params.week))
    }

    data class Params(val recordId: String, val week: String)
}
