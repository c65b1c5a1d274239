/*
 * Declares every operation a school-class source may offer, each defaulting to throwing
 * UnsupportedOperationException, so an implementation overrides only the calls it supports. The
 * repository asks its memory source only for getSchoolClasses and getSchoolClassById, and its
 * remote source for those plus the update, logo, statistics and purchased-feature calls.
 */
package com.renvirix.data.source.schoolclass

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.model.schoolinfo.ClassStatistics
import java.io.File

interface SchoolClassDataSource {

    suspend fun getSchoolClasses(schoolId: String): List<SchoolClasses> {
        throw UnsupportedOperationException()
    }

    /**
     * Null means this source has no class with the id; the repository then tries remote, or throws
     * a 404 if remote also returns null.
     */
    suspend fun getSchoolClassById(id: String): SchoolClasses? {
        throw UnsupportedOperationException()
    }

    suspend fun setSchoolClass(clazz: SchoolClasses) {
        throw UnsupportedOperationException()
    }

    suspend fun uploadLogoForClass(classId: String, file: File) {
        throw UnsupportedOperationException()
    }

    suspend fun getSchoolClassStatistics(classId: String): ClassStatistics {
        throw UnsupportedOperationException()
    }

    suspend fun deleteClassLogo(id: String) {
        throw UnsupportedOperationException()
    }

    suspend fun updateClass(schoolClass: SchoolClasses) {
        throw UnsupportedOperationException()
    }

    suspend fun hasPurchasedFeatureChangeRequest(classId: String): Boolean {
        throw UnsupportedOperationException()
    }

    suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature) {
        throw UnsupportedOperationException()
    }

}
