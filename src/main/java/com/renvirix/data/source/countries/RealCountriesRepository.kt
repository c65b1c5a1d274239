/*
 * Serves countries from the local source first and falls back to the remote source, or queries
 * remote directly when force is true. One Mutex serializes both methods, so their lookups never
 * run concurrently.
 */
package com.renvirix.data.source.countries

import com.renvirix.data.entities.Countries
import com.renvirix.data.facades.RemoteFacadeException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealCountriesRepository(
    private val local: CountriesDataSource,
    private val remote: CountriesDataSource
) : CountriesRepository {
    private val mutex = Mutex()
    override suspend fun getAllCountries(force: Boolean): List<Countries> {
        mutex.withLock {
            if (force) return remote.getCountries()
            val local = local.getCountries()
            // An empty local list counts as a miss, so remote is then queried.
            if (local.isNotEmpty()) return local
            return remote.getCountries()
        }
    }

    override suspend fun getCountryByName(name: String, force: Boolean): Countries {
        mutex.withLock {
            val country = if (force) {
                remote.getCountryByName(name)
            } else {
                local.getCountryByName(name) ?: remote.getCountryByName(name)
            }
            // A null result, even after the remote fallback, becomes RemoteFacadeException with
            // code 404 and an empty message.
            return country ?: throw RemoteFacadeException(404, "")
        }
    }
}
