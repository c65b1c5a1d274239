/*
 * Returns the prohibited school properties by syncing them through the remote facade, then reading
 * them from the persistence facade, with both calls run on the IO dispatcher.
 */
package com.renvirix.data.source.schoolproperty.remote

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.model.schoolproperties.SchoolProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolPropertyRemoteDataSource(
    val persistenceFacade: PersistenceFacade,
    val remoteFacade: RemoteFacade
) : com.renvirix.data.source.schoolproperty.SchoolPropertyRemoteDataSource {

    override suspend fun getSchoolProhibitedProperties(): List<SchoolProperties> {
        return withContext<List<SchoolProperties>>(Dispatchers.IO) {
            // The read runs only after this sync returns; a sync exception skips the read and
            // reaches the caller.
            remoteFacade.syncSchoolProperties()
            return@withContext persistenceFacade.getSchoolsProhibitedProperties()
        }
    }
}
