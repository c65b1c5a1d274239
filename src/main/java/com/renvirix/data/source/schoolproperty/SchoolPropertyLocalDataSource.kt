/*
 * Declares the local reads of prohibited properties: every school's list, or one school's list by
 * id.
 */
package com.renvirix.data.source.schoolproperty

import com.renvirix.data.model.schoolproperties.SchoolProperties

interface SchoolPropertyLocalDataSource {

    suspend fun getSchoolsProhibitedProperties() : List<SchoolProperties>

    suspend fun getSchoolProhibitedPropertiesBySchoolId(schoolId: String) : List<SchoolProperties>
}
