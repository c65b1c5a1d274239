/*
 * Declares the suspend calls a school services data source can offer, each keyed by a school id.
 * Every method has a default body that throws UnsupportedOperationException, so an implementation
 * overrides only the calls it supports.
 */
package com.renvirix.data.source.foxservices

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.model.foxservices.ServiceInquiry
import com.renvirix.data.model.foxservices.ServiceUserPayload
import com.renvirix.data.model.foxservices.ServicesStatus

/**
 * A call to a method that an implementation does not override fails at runtime, not at compile
 * time.
 */
interface FoxServicesDataSource {

    suspend fun getServicesCategories(schoolId: String): List<FoxServicesCategory> {
        throw UnsupportedOperationException()
    }

    suspend fun getServicesStatus(schoolId: String): ServicesStatus {
        throw UnsupportedOperationException()
    }

    suspend fun getServices(
        schoolId: String,
        categoryId: String,
        country: String,
    ): List<FoxServices> {
        throw UnsupportedOperationException()
    }

    suspend fun downloadServiceFile(
        serviceId: String,
        schoolId: String,
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * The repository exposes this call under the name getFoxServiceInquiry.
     */
    suspend fun getServiceFoxInquiry(
        serviceId: String,
        schoolId: String,
    ): ServiceInquiry {
        throw UnsupportedOperationException()
    }

    suspend fun sendFoxServiceData(
        serviceId: String,
        schoolId: String,
        payload: ServiceUserPayload
    ): Boolean {
        throw UnsupportedOperationException()
    }
}
