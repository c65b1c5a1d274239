/*
 * Asks SchoolInfoRepository to clear the unread status for one school id and wraps the Unit result
 * as a success value.
 */
package com.renvirix.domain.schoolinfo

import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class ClearUnreadStatusUseCase(
    private val schoolInfoRepository: SchoolInfoRepository
) : BaseUseCase<Unit, ClearUnreadStatusUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> =
        Result.Success.Value(schoolInfoRepository.clearUnreadStatus(params.schoolId))

    data class Params(val schoolId: String)
}
