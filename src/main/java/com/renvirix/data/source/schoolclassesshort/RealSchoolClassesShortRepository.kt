/*
 * Returns a school's short class list from a local or a remote source, and lets only one lookup
 * run at a time on each repository instance.
 */
package com.renvirix.data.source.schoolclassesshort

import com.renvirix.data.entities.SchoolClassesShort
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealSchoolClassesShortRepository(
    private val local: SchoolClassesShortDataSource,
    private val remote: SchoolClassesShortDataSource
) : SchoolClassesShortRepository {
    private val mutex = Mutex()

    override suspend fun getSchoolClassesShort(
        schoolId: String,
        withSync: Boolean
    ): List<SchoolClassesShort> {
        mutex.withLock {
            if (withSync) return remote.getSchoolClassesShort(schoolId)
            // An empty local list triggers a remote fetch, so an empty result here means both
            // sources returned nothing.
            return local.getSchoolClassesShort(schoolId).ifEmpty {
                remote.getSchoolClassesShort(schoolId)
            }
        }
    }
}
