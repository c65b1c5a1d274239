/*
 * Implements the teacher-to-class data source by running every call on the IO dispatcher. For most
 * reads, it first asks the remote facade to sync a class, user or school and then reads the rows
 * back from the persistence facade. Each sync finishes before its matching local query runs. Two
 * reads skip local storage and return the remote facade's answer directly, and saving calls only
 * the remote facade.
 */
package com.renvirix.data.source.teachertoclass.remote

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.teachertoclass.TeacherToClassDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TeacherToClassRemoteDataSource(
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : TeacherToClassDataSource {

    override suspend fun getTeacherToClassByUserId(classId: String, userId: String): TeacherToClasses = withContext(Dispatchers.IO) {
        remoteFacade.syncTeacherToClasses(classId, userId)
        return@withContext persistenceFacade.getTeacherToClassesByUserId(classId, userId)
    }

    override suspend fun getTeachersToClass(classId: String): List<TeacherToClasses> = withContext(Dispatchers.IO) {
        remoteFacade.syncTeacherToClasses(classId)
        return@withContext persistenceFacade.getTeacherToClassesByClassId(classId)
    }

    /**
     * Unlike getTeachersToClass, this does no sync and no local read; toList copies the remote
     * result into a new list.
     */
    override suspend fun getTeachersAndPrincipalsToClass(classId: String): List<TeacherToClasses> = withContext(Dispatchers.IO) {
        return@withContext remoteFacade.getTeachersToClass(classId).toList()
    }

    override suspend fun getPrincipalsToSchool(schoolId: String): List<Principals> = withContext(Dispatchers.IO) {
        remoteFacade.syncPrincipals(schoolId)
        return@withContext persistenceFacade.getPrincipalsBySchoolId(schoolId)
    }

    /**
     * The remote save's result is discarded, because this function returns Unit.
     */
    override suspend fun saveTeacherToClass(classId: String, teacherToClass: TeacherToClasses) {
        withContext(Dispatchers.IO) {
            return@withContext remoteFacade.saveTeacherToClasses(classId, teacherToClass)
        }
    }

    override suspend fun getTeacherToClasses(classId: String): TeacherToClasses = withContext(Dispatchers.IO) {
        return@withContext remoteFacade.getTeacherToClasses(classId)
    }

    /**
     * The parent-discussion filter runs in the local query, after a sync of the whole class.
     */
    override suspend fun getOpenForParentDiscussionTeachersByClassId(classId: String): List<TeacherToClasses> = withContext(Dispatchers.IO) {
        remoteFacade.syncTeacherToClasses(classId)
        return@withContext persistenceFacade.getOpenForParentDiscussionTeachersByClassId(classId)
    }

    override suspend fun getTeacherClassesByUserId(userId: String, schoolId: String): List<TeacherToClasses> {
        return withContext(Dispatchers.IO) {
            // Drop the locally stored entries before re-syncing them from the server; the sync
            // ahead of the drop makes a failing sync throw while they are kept.
            remoteFacade.syncTeacherToClassesByUserId(userId, schoolId)
            // The delete takes only userId, so schoolId does not narrow which stored entries are
            // dropped.
            persistenceFacade.deleteTeacherToClasses(userId)
            // This second sync refills the rows just deleted; without it, the read below would
            // find none of them.
            remoteFacade.syncTeacherToClassesByUserId(userId, schoolId)
            return@withContext persistenceFacade.getTeacherClassesByUserId(userId)
        }
    }
}
