/*
 * Returns prohibited-property lists for schools, taken from the remote or the local source given
 * at construction. The by-id lookup always calls the remote source first, then answers only from
 * the local one.
 */
package com.renvirix.data.source.schoolproperty

import com.renvirix.data.model.schoolproperties.SchoolProperties

class RealSchoolPropertyRepository(
    private val remote: SchoolPropertyRemoteDataSource,
    private val local: SchoolPropertyLocalDataSource,
) : SchoolPropertyRepository {
    override suspend fun getSchoolProhibitedPropertiesWithSync(withSync: Boolean): List<SchoolProperties> {
        if (withSync) {
            remote.getSchoolProhibitedProperties().also {
                    // This labelled return leaves the whole function, so the remote list is handed
                    // back unchanged.
                    properties: List<SchoolProperties> ->  return@getSchoolProhibitedPropertiesWithSync properties }
        } else {
          local.getSchoolsProhibitedProperties().also {
              properties: List<SchoolProperties> ->  return@getSchoolProhibitedPropertiesWithSync properties }
        }
    }

    override suspend fun getLocalPropertyById(schoolId: String): List<SchoolProperties> {
         remote.getSchoolProhibitedProperties().also {
        } //refresh from remote before reading the local copy

        return local.getSchoolProhibitedPropertiesBySchoolId(schoolId)
    }
}
