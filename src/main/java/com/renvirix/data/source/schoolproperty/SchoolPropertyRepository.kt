/*
 * Declares the repository contract: prohibited properties from remote or local by a flag, or for
 * one school id.
 */
package com.renvirix.data.source.schoolproperty

import com.renvirix.data.model.schoolproperties.SchoolProperties

interface SchoolPropertyRepository {

    suspend fun getSchoolProhibitedPropertiesWithSync(withSync: Boolean) : List<SchoolProperties>

    suspend fun getLocalPropertyById(schoolId: String) : List<SchoolProperties>
}
