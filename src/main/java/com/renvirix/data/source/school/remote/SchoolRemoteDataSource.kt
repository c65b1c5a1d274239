/*
 * Serves school data from the remote backend, running each override on the IO dispatcher.
 * Single-school and all-schools lookups first sync through the remote facade and then read from
 * persistence, so callers get the locally stored copy after the sync. Untis and Univention
 * searches call the school service directly and return the response body, or throw on a
 * non-success status. Change-request checks and submissions pass straight through to the remote
 * facade.
 */
package com.renvirix.data.source.school.remote

import com.renvirix.data.entities.Schools
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.entities.UniventionSchool
import com.renvirix.data.entities.UntisSchool
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.source.school.SchoolDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) :
    SchoolDataSource {

    private val schoolService = remoteFacade.customApiFacade.getSchoolService()

    override suspend fun hasChangeRequest(schoolId: String): Boolean = withContext(Dispatchers.IO) {
        remoteFacade.schoolHasPurchasedFeatureChangeRequest(schoolId)

    }

    override suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature) =
        withContext(Dispatchers.IO) {
            remoteFacade.submitPurchasedFeatureChangeRequestForSchool(purchasedFeature)

        }

    override suspend fun getSchoolById(schoolId: String): Schools = withContext(Dispatchers.IO) {
        // The sync has to complete before the read; swapping the two would return whatever was
        // stored before this sync.
        remoteFacade.syncSchool(schoolId)
        persistenceFacade.getSchoolById(schoolId)
    }

    override suspend fun getSchools(): List<Schools> = withContext(Dispatchers.IO) {
        remoteFacade.syncSchools()
        persistenceFacade.getSchools()
    }

    override suspend fun findUntisSchools(name: String): List<UntisSchool> =
        withContext(Dispatchers.IO) {
            val response = schoolService.findUntisSchools(name)
            if (response.isSuccessful) {
                response.body()!!
            } else {
                // The HTTP status code goes into the exception, with the error body text as the
                // message, or an empty message when there is no error body.
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            }
        }

    override suspend fun findUniventionSchools(name: String): List<UniventionSchool> =
        withContext(Dispatchers.IO) {
            val response = schoolService.findUniventionSchools(name)
            if (response.isSuccessful) {
                response.body()!!
            } else {
                throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
            }
        }
}
