/*
 * Suspending country lookups whose defaults throw UnsupportedOperationException, so implementers
 * override only supported calls.
 */
package com.renvirix.data.source.countries

import com.renvirix.data.entities.Countries

interface CountriesDataSource {
    suspend fun getCountries(): List<Countries> = throw UnsupportedOperationException()
    suspend fun getCountryByName(name: String): Countries? = throw UnsupportedOperationException()
}
