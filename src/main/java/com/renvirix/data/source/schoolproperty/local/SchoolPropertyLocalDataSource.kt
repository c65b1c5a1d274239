/*
 * Implements the local source by passing both reads to the persistence facade, each run on the IO
 * dispatcher so storage access leaves the caller's thread while the caller suspends.
 */
package com.renvirix.data.source.schoolproperty.local

import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.model.schoolproperties.SchoolProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The supertype is written in full because this class has the same simple name as the interface.
 */
class SchoolPropertyLocalDataSource(val persistenceFacade: PersistenceFacade): com.renvirix.data.source.schoolproperty.SchoolPropertyLocalDataSource {

    override suspend fun getSchoolsProhibitedProperties(): List<SchoolProperties> {
        return withContext(Dispatchers.IO){
            return@withContext persistenceFacade.getSchoolsProhibitedProperties()
        }
    }

    override suspend fun getSchoolProhibitedPropertiesBySchoolId(schoolId: String): List<SchoolProperties> {
        return withContext(Dispatchers.IO){
            return@withContext persistenceFacade.getSchoolProhibitedPropertiesBySchoolId(schoolId)
        }
    }
}
