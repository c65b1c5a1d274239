/*
 * Contract the app uses for school classes; RealSchoolClassRepository implements it over a memory
 * and a remote SchoolClassDataSource.
 */
package com.renvirix.data.source.schoolclass

import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.entities.SubmitPurchasedFeature
import com.renvirix.data.model.schoolinfo.ClassStatistics
import java.io.File

interface SchoolClassRepository {

    suspend fun getSchoolClasses(schoolId: String, force: Boolean): List<SchoolClasses>

    suspend fun updateClass(schoolClass: SchoolClasses)

    suspend fun uploadLogoForClass(classId: String, file: File)

    suspend fun getSchoolClassStatistics(classId: String): ClassStatistics

    /**
     * Returns a non-null class or throws; force defaults to false, so callers get the in-memory
     * copy whenever the memory source has one.
     */
    suspend fun getSchoolClassById(id: String, force: Boolean = false): SchoolClasses

    suspend fun deleteClassLogo(id: String)

    suspend fun hasPurchasedFeatureChangeRequest(classId: String): Boolean

    suspend fun submitPurchasedFeatureChangeRequest(purchasedFeature: SubmitPurchasedFeature)

}
