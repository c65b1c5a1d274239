/*
 * Reads service categories and services from the persistence facade. Each read is wrapped in
 * withContext(Dispatchers.IO), so the blocking call runs off the caller's thread and the suspend
 * function resumes with its result.
 */
package com.renvirix.data.source.foxservices.local

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.foxservices.FoxServicesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoxServicesLocalDataSource(
    private val persistenceFacade: PersistenceFacade
): FoxServicesDataSource {

    /**
     * schoolId is accepted only to match FoxServicesDataSource; the stored categories are read
     * without it.
     */
    override suspend fun getServicesCategories(schoolId: String): List<FoxServicesCategory> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getServicesCategories()
        }
    }

    override suspend fun getServices(
        schoolId: String,
        categoryId: String,
        country: String
    ): List<FoxServices> {
        return withContext(Dispatchers.IO) {
            // Only categoryId and country reach the facade, so every schoolId yields the same
            // list.
            persistenceFacade.getServices(categoryId, country)
        }
    }
}
