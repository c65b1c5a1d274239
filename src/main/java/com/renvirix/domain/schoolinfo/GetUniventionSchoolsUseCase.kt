/*
 * Searches schools by name through SchoolRepository.findUniventionSchools and converts each hit
 * with toUniventionSchoolInfo, keeping the repository's order.
 */
package com.renvirix.domain.schoolinfo

import com.renvirix.data.model.sso.SsoSchoolInfo.UniventionSchoolInfo
import com.renvirix.data.model.sso.toUniventionSchoolInfo
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetUniventionSchoolsUseCase(
    private val schoolRepository: SchoolRepository
) : BaseUseCase<List<UniventionSchoolInfo>, GetUniventionSchoolsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<UniventionSchoolInfo>> =
        Result.Success.Value(schoolRepository.findUniventionSchools(params.name).map { it.toUniventionSchoolInfo() })

    /**
     * The name is sent as given, with no trimming or length check here.
     */
    data class Params(val name: String)
}
