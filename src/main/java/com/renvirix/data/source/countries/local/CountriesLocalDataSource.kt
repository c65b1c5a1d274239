/*
 * Reads countries from local persistence only, with no remote sync; each call runs on the IO
 * dispatcher so suspending callers don't block their own thread.
 */
package com.renvirix.data.source.countries.local

import com.renvirix.data.entities.Countries
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.countries.CountriesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountriesLocalDataSource constructor(
  private val persistenceFacade: PersistenceFacade
) : CountriesDataSource {

  override suspend fun getCountries(): List<Countries> =
    withContext(Dispatchers.IO) {
      persistenceFacade.getCountries()
    }

  /**
   * The facade's nullable result is passed straight through to the caller.
   */
  override suspend fun getCountryByName(name: String): Countries? =
    withContext(Dispatchers.IO) {
      persistenceFacade.getCountry(name)
    }
}
