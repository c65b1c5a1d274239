/*
 * Reads a school's short class list from the persistence facade, running the read on the IO
 * dispatcher instead of the caller's dispatcher.
 */
package com.renvirix.data.source.schoolclassesshort.local

import com.renvirix.data.entities.SchoolClassesShort
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.schoolclassesshort.SchoolClassesShortDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolClassesShortLocalDataSource(private val persistenceFacade: PersistenceFacade) : SchoolClassesShortDataSource {
    override suspend fun getSchoolClassesShort(schoolId: String): List<SchoolClassesShort> =
        withContext(Dispatchers.IO) {
            // The list comes from the facade's roles school classes query for this school id.
            persistenceFacade.getRolesSchoolClasses(schoolId)
        }
}
