/*
 * Serves school records from local persistence by passing each lookup to PersistenceFacade on the
 * IO dispatcher, so suspending callers' threads don't block while it reads.
 */
package com.renvirix.data.source.school.local

import com.renvirix.data.entities.Schools
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.school.SchoolDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchoolLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : SchoolDataSource {

    override suspend fun getSchoolById(schoolId: String): Schools? =
        withContext(Dispatchers.IO) { persistenceFacade.getSchoolById(schoolId) }

    /**
     * The facade's list is returned as is, with no filtering, sorting or caching here.
     */
    override suspend fun getSchools(): List<Schools> = withContext(Dispatchers.IO) {
        persistenceFacade.getSchools()
    }

}
