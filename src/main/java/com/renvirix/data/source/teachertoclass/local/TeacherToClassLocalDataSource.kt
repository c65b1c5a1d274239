/*
 * Serves teacher-to-class and principal lookups from local persistence by handing each query to
 * the persistence facade on the IO dispatcher, so a caller on the main thread is not blocked; the
 * class keeps no state of its own and each call stands alone.
 */
package com.renvirix.data.source.teachertoclass.local

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.teachertoclass.TeacherToClassDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeacherToClassLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : TeacherToClassDataSource {

    /**
     * Passes both ids through unchanged and returns the facade's single record rather than a list.
     */
    override suspend fun getTeacherToClassByUserId(classId: String, userId: String): TeacherToClasses =
        withContext(Dispatchers.IO) {
            persistenceFacade.getTeacherToClassesByUserId(classId, userId)
        }

    override suspend fun getTeachersToClass(classId: String): List<TeacherToClasses> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getTeacherToClassesByClassId(classId)
        }

    /**
     * Unlike getTeachersToClass, this calls the facade query that also covers principals, still
     * keyed only by class id.
     */
    override suspend fun getTeachersAndPrincipalsToClass(classId: String): List<TeacherToClasses> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getTeacherAndPrincipalsByClassId(classId)
        }

    override suspend fun getPrincipalsToSchool(schoolId: String): List<Principals> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getPrincipalsBySchoolId(schoolId)
        }

    override suspend fun getOpenForParentDiscussionTeachersByClassId(classId: String): List<TeacherToClasses> =
        withContext(Dispatchers.IO) {
            persistenceFacade.getOpenForParentDiscussionTeachersByClassId(classId)
        }

    override suspend fun getTeacherClassesByUserId(
        userId: String,
        schoolId: String
    ): List<TeacherToClasses> =
        withContext(Dispatchers.IO) {
            // Only userId reaches the facade, so the returned list is the same for any schoolId.
            persistenceFacade.getTeacherClassesByUserId(userId)
        }
}
