package com.renvirix.domain.auth

import com.renvirix.data.entities.LoginUntis
import com.renvirix.data.source.auth.AuthRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetUntisLoginDataUseCase(
    private val authRepository: AuthRepository,
): BaseUseCase<LoginUntis, GetUntisLoginDataUseCase.Params>() {

    data class Params(
        val school: String,
        val lessonId: String,
        val tenantId: String?,
    )

    /**
     * Repository exceptions are not caught here and escape run. A null tenantId is sent as
     * an empty one.
     */
    override suspend fun run(params: Params): Result<LoginUntis> {
        val data = authRepository.loadloginUntisData(
            school = params.school,
            lessonId = params.lessonId,
            tenantId = params.tenantId.orEmpty()
        )
        return Result.Success.Value(data)
    }
}
