/*
 * Contract for fetching a school's short class list, where withSync defaults to false when
 * omitted.
 */
package com.renvirix.data.source.schoolclassesshort

import com.renvirix.data.entities.SchoolClassesShort

interface SchoolClassesShortRepository {
    suspend fun getSchoolClassesShort(
        schoolId: String,
        withSync: Boolean = false
    ): List<SchoolClassesShort>
}
