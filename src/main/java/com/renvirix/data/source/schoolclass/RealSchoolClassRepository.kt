/*
 * Serves school-class data from two SchoolClassDataSource instances. The two read methods try
 * memory first and fall back to remote unless force is set, and every other call goes straight to
 * remote. Both reads run under one shared Mutex, so only one such lookup is in progress at a time.
 * A class found in neither source becomes a RemoteFacadeException with code 404.
 */
package com.renvirix.data.source.schoolclass

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.data.model.schoolinfo.ClassStatistics
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File

class RealSchoolClassRepository(
    private val memory: SchoolClassDataSource,
    private val remote: SchoolClassDataSource
) : SchoolClassRepository {
    /**
     * Shared by getSchoolClassById and getSchoolClasses; a kotlinx Mutex is not reentrant, so code
     * run under the lock must not call either method again.
     */
    val mutex = Mutex()
    override suspend fun hasPurchasedFeatureChangeRequest(classId: String): Boolean {
        return remote.hasPurchasedFeatureChangeRequest(classId)
    }

    override suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature) {
        remote.submitPurchasedFeatureChangeRequest(purchasedFeature)
    }

    override suspend fun getSchoolClassById(id: String, force: Boolean): SchoolClasses {
        return mutex.withLock {
            if (force) {
                remote.getSchoolClassById(id)
            } else {
                memory.getSchoolClassById(id) ?: remote.getSchoolClassById(id)
            }
        } ?: throw RemoteFacadeException(404, "")
    }


    override suspend fun deleteClassLogo(id: String) {
        remote.deleteClassLogo(id)
    }

    override suspend fun updateClass(schoolClass: SchoolClasses) {
        remote.updateClass(schoolClass)
    }

    override suspend fun uploadLogoForClass(classId: String, file: File) {
        remote.uploadLogoForClass(classId, file)
    }

    override suspend fun getSchoolClassStatistics(classId: String): ClassStatistics {
        return remote.getSchoolClassStatistics(classId)
    }

    override suspend fun getSchoolClasses(schoolId: String, force: Boolean): List<SchoolClasses> {
        return mutex.withLock {
            if (force) {
                remote.getSchoolClasses(schoolId)
            } else {
                // An empty cached list counts as a miss, so a school with no classes queries
                // remote on every call.
                memory.getSchoolClasses(schoolId).ifEmpty { remote.getSchoolClasses(schoolId) }
            }
        }

    }
}
