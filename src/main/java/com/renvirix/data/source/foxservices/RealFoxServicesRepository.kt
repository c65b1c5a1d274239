/*
 * Answers service requests by combining a local and a remote FoxServicesDataSource. Category and
 * service lists are read under one shared Mutex: from local first, or from remote when local
 * returns an empty list or force is set. Status, file download, inquiry and send calls always go
 * straight to remote without the lock. Nothing here writes remote results back to local.
 */
package com.renvirix.data.source.foxservices

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.model.foxservices.ServiceInquiry
import com.renvirix.data.model.foxservices.ServiceUserPayload
import com.renvirix.data.model.foxservices.ServicesStatus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealFoxServicesRepository(
    private val local: FoxServicesDataSource,
    private val remote: FoxServicesDataSource,
) : FoxServicesRepository {

    /**
     * One lock is shared by both list calls, so a category load and a services load never overlap
     * in this instance. Mutex is not reentrant, so code inside withLock must not call these
     * methods again.
     */
    private val mutex = Mutex()

    override suspend fun getServicesCategories(
        schoolId: String,
        force: Boolean
    ): List<FoxServicesCategory> {
        return mutex.withLock {
            // With force set, local is never read, even when it holds data.
            if (force) {
                remote.getServicesCategories(schoolId)
            } else {
                val localData = local.getServicesCategories(schoolId)
                // ifEmpty returns localData when it has items. For example, if local gives 3
                // categories, those 3 come back and remote is not called. If local gives none, the
                // remote list is returned as is.
                localData.ifEmpty {
                    remote.getServicesCategories(schoolId)
                }
            }
        }
    }

    /**
     * No lock and no local lookup, so the status is fetched from remote on each call.
     */
    override suspend fun getServicesStatus(schoolId: String): ServicesStatus {
        return remote.getServicesStatus(schoolId)
    }

    override suspend fun getServices(
        schoolId: String,
        categoryId: String,
        country: String,
        force: Boolean
    ): List<FoxServices> {
        return mutex.withLock {
            if (force) {
                remote.getServices(schoolId, categoryId, country)
            } else {
                val localData = local.getServices(schoolId, categoryId, country)
                // This is the same fallback as for categories. It is keyed on schoolId, categoryId
                // and country together.
                localData.ifEmpty {
                    remote.getServices(schoolId, categoryId, country)
                }
            }
        }
    }

    override suspend fun downloadServiceFile(serviceId: String, schoolId: String) {
        return remote.downloadServiceFile(serviceId, schoolId)
    }

    override suspend fun getFoxServiceInquiry(
        serviceId: String,
        schoolId: String
    ): ServiceInquiry {
        // Maps the repository name getFoxServiceInquiry onto the data source method
        // getServiceFoxInquiry.
        return remote.getServiceFoxInquiry(serviceId, schoolId)
    }

    override suspend fun sendFoxServiceData(
        serviceId: String,
        schoolId: String,
        payload: ServiceUserPayload
    ): Boolean {
        // The remote Boolean is passed through unchanged.
        return remote.sendFoxServiceData(serviceId, schoolId, payload)
    }
}
