/*
 * Country lookup contract where force defaults to false and single lookups return non-null
 * Countries.
 */
package com.renvirix.data.source.countries

import com.renvirix.data.entities.Countries

interface CountriesRepository {
    suspend fun getAllCountries(force: Boolean = false): List<Countries>
    suspend fun getCountryByName(name: String, force: Boolean = false): Countries
}
