/*
 * Searches schools by name through SchoolRepository.findUntisSchools and converts each hit with
 * toUntisSchoolInfo, keeping the repository's order.
 */
package com.renvirix.domain.schoolinfo

import com.renvirix.data.model.sso.SsoSchoolInfo.UntisSchoolInfo
import com.renvirix.data.model.sso.toUntisSchoolInfo
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetUntisSchoolsUseCase(
    private val schoolRepository: SchoolRepository
) : BaseUseCase<List<UntisSchoolInfo>, GetUntisSchoolsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<UntisSchoolInfo>> =
        Result.Success.Value(schoolRepository.findUntisSchools(params.name).map { it.toUntisSchoolInfo() })

    /**
     * The name is sent as given, with no trimming or length check here.
     */
    data class Params(val name: String)
}
