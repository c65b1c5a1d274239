/*
 * Looks up one country by its name through the repository and wraps it in a success result.
 */
package com.renvirix.domain.common

import com.renvirix.data.entities.Countries
import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetCountryByNameUseCase(
    private val countriesRepository: CountriesRepository
) : BaseUseCase<Countries, GetCountryByNameUseCase.Params>() {

    /**
     * An exception from the lookup propagates; no failure result is built here.
     */
    override suspend fun run(params: Params): Result<Countries> =
        Result.Success.Value(countriesRepository.getCountryByName(params.name))

    data class Params(val name: String)
}
