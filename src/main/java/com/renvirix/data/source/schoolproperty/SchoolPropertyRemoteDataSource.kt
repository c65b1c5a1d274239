/*
 * Declares the one remote call that fetches all schools' prohibited-property lists.
 */
package com.renvirix.data.source.schoolproperty

import com.renvirix.data.model.schoolproperties.SchoolProperties

interface SchoolPropertyRemoteDataSource {
    suspend fun getSchoolProhibitedProperties(): List<SchoolProperties>
}
