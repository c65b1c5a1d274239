/*
 * Defines the contract that callers use for school services. Only the category and service lists
 * take a force flag, which defaults to false; the status, file download, inquiry and send calls
 * take only ids.
 */
package com.renvirix.data.source.foxservices

import com.renvirix.data.entities.FoxServices
import com.renvirix.data.entities.FoxServicesCategory
import com.renvirix.data.model.foxservices.ServiceInquiry
import com.renvirix.data.model.foxservices.ServiceUserPayload
import com.renvirix.data.model.foxservices.ServicesStatus

interface FoxServicesRepository {

    /**
     * In RealFoxServicesRepository, force = true skips the local source and reads from the remote
     * one.
     */
    suspend fun getServicesCategories(
        schoolId: String,
        force: Boolean = false
    ): List<FoxServicesCategory>

    suspend fun getServicesStatus(
        schoolId: String
    ): ServicesStatus

    suspend fun getServices(
        schoolId: String,
        categoryId: String,
        country: String,
        force: Boolean = false
    ): List<FoxServices>

    /**
     * Returns Unit, so no download result reaches the caller through this call.
     */
    suspend fun downloadServiceFile(
        serviceId: String,
        schoolId: String,
    )

    suspend fun getFoxServiceInquiry(
        serviceId: String,
        schoolId: String,
    ): ServiceInquiry

    /**
     * The Boolean comes from the implementation unchanged.
     */
    suspend fun sendFoxServiceData(
        serviceId: String,
        schoolId: String,
        payload: ServiceUserPayload
    ): Boolean
}
