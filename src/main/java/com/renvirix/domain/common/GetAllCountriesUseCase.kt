/*
 * Returns every country from the repository, wrapped as a success result; withSync is passed on
 * unchanged.
 */
package com.renvirix.domain.common

import com.renvirix.data.entities.Countries
import com.renvirix.data.source.countries.CountriesRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

class GetAllCountriesUseCase(
    private val countriesRepository: CountriesRepository
) : BaseUseCase<List<Countries>, GetAllCountriesUseCase.Params>() {

    /**
     * The result is always Success; an exception from the repository is not turned into a failure
     * here.
     */
    override suspend fun run(params: Params): Result<List<Countries>> =
        Result.Success.Value(countriesRepository.getAllCountries(params.withSync))

    data class Params(val withSync: Boolean = false)
}
