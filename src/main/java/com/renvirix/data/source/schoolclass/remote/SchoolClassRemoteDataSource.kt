/*
 * Implements the school-class data source against the remote backend, running every call on the IO
 * dispatcher. The two reads first sync a school's or a single class's data through the remote
 * facade, then return what the persistence facade holds. Writes and feature-request calls go
 * straight to the remote facade. Logo upload and statistics check the HTTP response themselves and
 * turn a failed status into RemoteFacadeException.
 */
package com.renvirix.data.source.schoolclass.remote

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.model.schoolinfo.ClassStatistics
import com.renvirix.data.source.schoolclass.SchoolClassDataSource
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolClassRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : SchoolClassDataSource {

    /**
     * Resolved once, when the data source is constructed, and reused by every statistics call.
     */
    private val schoolClassService = remoteFacade.customApiFacade.getSchoolClassService()

    override suspend fun getSchoolClasses(schoolId: String): List<SchoolClasses> =
        withContext(Dispatchers.IO) {
            // The sync has to finish before the local query below, so the query reads the data the
            // sync just brought in.
            remoteFacade.syncSchoolClasses(schoolId)
            persistenceFacade.getSchoolClassesBySchoolId(schoolId)
        }

    override suspend fun getSchoolClassById(id: String): SchoolClasses = withContext(Dispatchers.IO) {
        remoteFacade.syncSchoolClass(id)
        persistenceFacade.getSchoolClassById(id)
    }

    override suspend fun deleteClassLogo(id: String): Unit = withContext(Dispatchers.IO) {
        remoteFacade.deleteClassPicture(id)
    }

    override suspend fun updateClass(schoolClass: SchoolClasses): Unit = withContext(Dispatchers.IO) {
        remoteFacade.updateClasses(schoolClass)
    }

    override suspend fun uploadLogoForClass(classId: String, file: File): Unit = withContext(Dispatchers.IO) {
        val response = remoteFacade.uploadLogoForClass(classId, file)
        if (!response.isSuccessful) {
            // A missing error body becomes an empty message, but the HTTP status code is still
            // passed on.
            throw RemoteFacadeException(response.code(), response.errorBody()?.string() ?: "")
        }
    }

    override suspend fun getSchoolClassStatistics(classId: String): ClassStatistics = withContext(Dispatchers.IO) {
        // Statistics skip the persistence layer and come straight from the service response.
        val result = schoolClassService.getSchoolClassStatistics(classId)
        if (result.isSuccessful) {
            result.body()!!
        } else {
            // On a failed status, the exception carries the status code and the HTTP reason
            // phrase, not the error body.
            throw RemoteFacadeException(result.code(), result.message())
        }
    }

    override suspend fun hasPurchasedFeatureChangeRequest(classId: String): Boolean =
        withContext(Dispatchers.IO) {
            remoteFacade.classHasPurchasedFeatureChangeRequest(classId)
        }

    override suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature): Unit =
        withContext(Dispatchers.IO) {
            remoteFacade.submitPurchasedFeatureChangeRequestForClass(purchasedFeature)
        }
}
