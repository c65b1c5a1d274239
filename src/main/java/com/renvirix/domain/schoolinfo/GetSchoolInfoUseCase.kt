/*
 * Returns the school info list for a school from SchoolInfoRepository, handing it the caller's
 * network state, and wraps the list as a success value.
 */
package com.renvirix.domain.schoolinfo

import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.data.source.schoolinfo.SchoolInfoRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetSchoolInfoUseCase(
    private val schoolInfoRepository: SchoolInfoRepository
) : BaseUseCase<List<SchoolInfo>, GetSchoolInfoUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<SchoolInfo>> =
        Result.Success.Value(schoolInfoRepository.getSchoolInfoList(params.schoolId, params.isNetworkAvailable))

    /**
     * isNetworkAvailable has no default, so callers must state it each time.
     */
    data class Params(val schoolId: String, val isNetworkAvailable: Boolean)
}
