/*
 * Contract for any source that loads a school's short class list by id.
 */
package com.renvirix.data.source.schoolclassesshort

import com.renvirix.data.entities.SchoolClassesShort

interface SchoolClassesShortDataSource {
    suspend fun getSchoolClassesShort(
        schoolId: String
    ): List<SchoolClassesShort>
}
