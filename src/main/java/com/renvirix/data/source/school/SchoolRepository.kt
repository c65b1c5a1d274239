/*
 * Contract for school access; withSync on reads lets callers demand remote data, which
 * RealSchoolRepository honours by skipping its local source.
 */
package com.renvirix.data.source.school

import com.renvirix.data.entities.Schools
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.entities.UniventionSchool
import com.renvirix.data.entities.UntisSchool

interface SchoolRepository {
    suspend fun getSchools(withSync: Boolean): List<Schools>
    /**
     * withSync defaults to false here but has no default on getSchools.
     */
    suspend fun getSchoolById(schoolId: String, withSync: Boolean = false): Schools?
    suspend fun findUntisSchools(name: String): List<UntisSchool>
    suspend fun findUniventionSchools(name: String): List<UniventionSchool>
    suspend fun hasChangeRequest(schoolId: String): Boolean
    suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature)
}
