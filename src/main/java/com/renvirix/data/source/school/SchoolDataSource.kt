/*
 * Lists the operations a school source can offer; every method defaults to throwing
 * UnsupportedOperationException, so each implementation overrides only what it serves.
 */
package com.renvirix.data.source.school

import com.renvirix.data.entities.Schools
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.entities.UniventionSchool
import com.renvirix.data.entities.UntisSchool

interface SchoolDataSource {
    // Okulları listeler
    suspend fun getSchools(): List<Schools> {
        // A local source without this override makes RealSchoolRepository's non-sync getSchools
        // throw rather than fall back to remote.
        throw UnsupportedOperationException()
    }

    // Okulu ID ye göre çeker
    suspend fun getSchoolById(schoolId: String): Schools? {
        throw UnsupportedOperationException()
    }

    // İsme göre Untis okullarını arar
    suspend fun findUntisSchools(name: String): List<UntisSchool> {
        throw UnsupportedOperationException()
    }

    // İsme göre Univention okullarını arar
    suspend fun findUniventionSchools(name: String): List<UniventionSchool> {
        throw UnsupportedOperationException()
    }

    /**
     * RealSchoolRepository asks only its remote source this, so a local source can keep the
     * throwing default.
     */
    suspend fun hasChangeRequest(schoolId: String): Boolean {
        throw UnsupportedOperationException()
    }

    suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature) {
        throw UnsupportedOperationException()
    }
}
