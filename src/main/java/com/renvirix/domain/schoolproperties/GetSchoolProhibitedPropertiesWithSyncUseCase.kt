/*
 * Returns the prohibited school properties from SchoolPropertyRepository, passing on whether to
 * sync, and wraps the list as a success value.
 */
package com.renvirix.domain.schoolproperties

import com.renvirix.data.model.schoolproperties.SchoolProperties
import com.renvirix.data.source.schoolproperty.SchoolPropertyRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetSchoolProhibitedPropertiesWithSyncUseCase(
    private val schoolPropertyRepository: SchoolPropertyRepository
) : BaseUseCase<List<SchoolProperties>, GetSchoolProhibitedPropertiesWithSyncUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<SchoolProperties>> =
        Result.Success.Value(schoolPropertyRepository.getSchoolProhibitedPropertiesWithSync(params.withSync))

    /**
     * withSync has no default, so callers must choose it each time.
     */
    data class Params(val withSync: Boolean)
}
