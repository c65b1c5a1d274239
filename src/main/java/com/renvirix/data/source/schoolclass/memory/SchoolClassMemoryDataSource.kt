/*
 * Serves school classes by reading them from the persistence facade on the IO dispatcher, while a
 * class passed to setSchoolClass is only kept in an in-memory state flow that these lookups do not
 * read.
 */
package com.renvirix.data.source.schoolclass.memory

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.schoolclass.SchoolClassDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

class SchoolClassMemoryDataSource(
    private val persistenceFacade: PersistenceFacade
) : SchoolClassDataSource {

    /**
     * Starts as null until setSchoolClass runs, and holds only the latest class because each call
     * replaces the previous value.
     */
    private val schoolClassStateFlow: MutableStateFlow<SchoolClasses?> = MutableStateFlow(null)

    override suspend fun setSchoolClass(clazz: SchoolClasses) {
        schoolClassStateFlow.value = clazz
    }

    override suspend fun getSchoolClassById(id: String): SchoolClasses? {
        // Moves the facade lookup onto Dispatchers.IO so that a blocking read does not hold the
        // caller's thread, and returns the facade's nullable result unchanged.
        return withContext(Dispatchers.IO) {
            persistenceFacade.getSchoolClassById(id)
        }
    }

    override suspend fun getSchoolClasses(schoolId: String): List<SchoolClasses> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getSchoolClassesBySchoolId(schoolId)
        }
    }
}
