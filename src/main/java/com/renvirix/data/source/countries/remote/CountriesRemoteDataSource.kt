/*
 * Answers country queries by first running the remote facade's country sync and then reading from
 * the persistence facade, so results always come from local storage after a refresh; both steps
 * run on the IO dispatcher.
 */
package com.renvirix.data.source.countries.remote

import com.renvirix.data.entities.Countries
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.countries.CountriesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountriesRemoteDataSource constructor(
  private val persistenceFacade: PersistenceFacade,
  private val remoteFacade: RemoteFacade
) : CountriesDataSource {

  override suspend fun getCountries(): List<Countries> =
    withContext(Dispatchers.IO) {
      // If the sync throws, the read below never runs and the exception reaches the caller.
      remoteFacade.syncCountries()
      return@withContext persistenceFacade.getCountries()
    }

  override suspend fun getCountryByName(name: String): Countries? =
    withContext(Dispatchers.IO) {
      // The sync takes no name, so each single-name lookup repeats the same sync that getCountries
      // runs.
      remoteFacade.syncCountries()
      return@withContext persistenceFacade.getCountry(name)
    }
}
