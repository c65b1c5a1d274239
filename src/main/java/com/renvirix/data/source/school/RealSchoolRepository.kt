/*
 * Serves school data from a local and a remote source: list and single-school reads run under one
 * mutex and fall back from local to remote, while searches and change requests always go straight
 * to the remote source.
 */
package com.renvirix.data.source.school

import com.renvirix.data.entities.Schools
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.entities.UniventionSchool
import com.renvirix.data.entities.UntisSchool
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealSchoolRepository constructor(
    private val local: SchoolDataSource,
    private val remote: SchoolDataSource
    ) : SchoolRepository {
    /**
     * Shared by getSchools and getSchoolById, so at most one of those reads runs at a time.
     */
    private val mutex = Mutex()

    override suspend fun getSchools(withSync: Boolean): List<Schools> {
        return mutex.withLock {
            // withSync forces the remote call; otherwise only an empty local list sends the
            // request to remote.
            if (withSync) remote.getSchools() else local.getSchools().ifEmpty { remote.getSchools() }
        }
    }

    override suspend fun getSchoolById(schoolId: String, withSync: Boolean): Schools? {
        return mutex.withLock {
            // A null local result falls back to the remote lookup.
            if (withSync) remote.getSchoolById(schoolId) else local.getSchoolById(schoolId) ?: remote.getSchoolById(schoolId)
        }
    }

    override suspend fun findUntisSchools(name: String): List<UntisSchool> {
        return remote.findUntisSchools(name)
    }

    override suspend fun findUniventionSchools(name: String): List<UniventionSchool> {
        return remote.findUniventionSchools(name)
    }

    override suspend fun hasChangeRequest(schoolId: String): Boolean {
        return remote.hasChangeRequest(schoolId)
    }

    override suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature) {
        return remote.submitPurchasedFeatureChangeRequest(purchasedFeature)
    }
}
