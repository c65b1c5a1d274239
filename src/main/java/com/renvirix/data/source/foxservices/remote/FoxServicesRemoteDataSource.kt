/*
 * Implements FoxServicesDataSource by running every call on Dispatchers.IO, so callers can suspend
 * from any dispatcher. Category and service lookups first call a remoteFacade sync and then return
 * what persistenceFacade holds. The other operations pass their arguments straight to remoteFacade
 * and return its result.
 */
package com.renvirix.data.source.foxservices.remote

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.model.foxservices.ServiceInquiry
import com.renvirix.data.model.foxservices.ServiceUserPayload
import com.renvirix.data.model.foxservices.ServicesStatus
import com.renvirix.data.source.foxservices.FoxServicesDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FoxServicesRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : FoxServicesDataSource {

    override suspend fun getServicesCategories(schoolId: String): List<FoxServicesCategory> {
        return withContext(Dispatchers.IO) {
            // The sync runs to completion before the read below; if it throws, the exception
            // propagates and no stored categories are returned.
            remoteFacade.syncServicesCategories(schoolId)

            // schoolId is not passed here, so the read is not scoped by school.
            persistenceFacade.getServicesCategories()
        }
    }

    override suspend fun getServicesStatus(schoolId: String): ServicesStatus {
        return withContext(Dispatchers.IO) {
            remoteFacade.getServicesStatus(schoolId)
        }
    }

    override suspend fun getServices(
        schoolId: String,
        categoryId: String,
        country: String
    ): List<FoxServices> {
        return withContext(Dispatchers.IO) {
            // Same sync-then-read order as for categories.
            remoteFacade.syncServices(schoolId, categoryId, country)

            // Only categoryId and country filter the read; schoolId is used only for the sync.
            persistenceFacade.getServices(categoryId, country)
        }
    }

    override suspend fun downloadServiceFile(serviceId: String, schoolId: String) {
        return withContext(Dispatchers.IO) {
            remoteFacade.downloadServiceFile(serviceId, schoolId)
        }
    }

    override suspend fun getServiceFoxInquiry(serviceId: String, schoolId: String): ServiceInquiry {
        return withContext(Dispatchers.IO) {
            remoteFacade.getFoxServiceInquiry(serviceId, schoolId)
        }
    }

    override suspend fun sendFoxServiceData(
        serviceId: String,
        schoolId: String,
        payload: ServiceUserPayload
    ): Boolean {
        // The Boolean comes unchanged from remoteFacade.
        return withContext(Dispatchers.IO) {
            remoteFacade.sendFoxServiceData(
                serviceId,
                schoolId,
                payload
            )
        }
    }

}
