/*
 * Serves teacher-to-class and principal lookups by trying a local data source first and falling
 * back to a remote one when the local result is null or empty, or when force is true. Most reads
 * run under one shared Mutex, so they run one at a time per repository instance. Remote results
 * are returned as they are and are not written into local here. Saves and the two other class
 * lookups go straight to remote without taking the lock.
 */
package com.renvirix.data.source.teachertoclass

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.data.facades.RemoteFacadeException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealTeacherToClassRepository(
    private val local:TeacherToClassDataSource,
    private val remote: TeacherToClassDataSource
) : TeacherToClassRepository {
    /**
     * Shared by every cached read. A kotlinx Mutex is not reentrant, so calling another locked
     * method from inside a locked block would suspend forever.
     */
    private val mutex = Mutex()

    override suspend fun getTeacherToClassByUserId(
        classId: String,
        userId: String,
        force: Boolean
    ): TeacherToClasses {
        mutex.withLock {
            // With force true, local is skipped by using null, so remote is always queried.
            val item = if (!force)
                local.getTeacherToClassByUserId(classId, userId)
            else {
                null
            }
            return if (item != null) {
                item
            } else {
                val response = remote.getTeacherToClassByUserId(classId, userId)
                if (response != null) {
                    response
                } else {
                    // When neither source has a record, a 404 RemoteFacadeException with an empty
                    // message is thrown, so callers never get null.
                    throw RemoteFacadeException(404, "")
                }
            }
        }
    }

    override suspend fun getTeachersToClass(classId: String, force: Boolean): List<TeacherToClasses> {
        mutex.withLock {
            val items = if (!force)
                local.getTeachersToClass(classId)
            else {
                emptyList()
            }
            // An empty local list counts as a miss. A class with no teachers therefore hits remote
            // on every call.
            return if (items.isNotEmpty()) {
                items
            } else {
                remote.getTeachersToClass(classId)
            }
        }
    }

    override suspend fun getTeachersAndPrincipalsToClass(classId: String, force: Boolean): List<TeacherToClasses> {
        // The force flag is ignored here: this always reads remote and does not take the lock.
        return remote.getTeachersAndPrincipalsToClass(classId)
    }

    override suspend fun getPrincipalsToSchool(
        schoolId: String,
        force: Boolean
    ): List<Principals> {
        mutex.withLock {
            val items = if (!force) {
                local.getPrincipalsToSchool(schoolId)
            } else {
                emptyList()
            }
            return if (items.isNotEmpty()) {
                items
            } else {
                remote.getPrincipalsToSchool(schoolId)
            }
        }
    }

    override suspend fun saveTeacherToClass(classId: String, teacherToClass: TeacherToClasses) {
        // This writes only to remote and does not update local, so a later non-forced read may
        // still return local's earlier entries.
        remote.saveTeacherToClass(classId, teacherToClass)
    }

    override suspend fun getTeacherToClasses(classId: String): TeacherToClasses {
        return remote.getTeacherToClasses(classId = classId)
    }

    override suspend fun getOpenForParentDiscussionTeachersByClassId(classId: String, force: Boolean): List<TeacherToClasses> {
        mutex.withLock {
            val items = if (!force) {
                local.getOpenForParentDiscussionTeachersByClassId(
                    classId = classId
                )

            } else {
                emptyList()
            }
            // This uses the same rule as the other lists: a non-empty local result wins, otherwise
            // remote's list is returned, even if it is empty.
            return if (items.isNotEmpty()) {
                items
            } else {
                remote.getOpenForParentDiscussionTeachersByClassId(
                    classId = classId
                )
            }
        }
    }

    override suspend fun getTeacherClassesByUserId(
        userId: String,
        schoolId: String,
        force: Boolean
    ): List<TeacherToClasses> {
        mutex.withLock {
            val items = if (!force) {
                local.getTeacherClassesByUserId(userId, schoolId)

            } else {
                emptyList()
            }
            return if (items.isNotEmpty()) {
                items
            } else {
                remote.getTeacherClassesByUserId(
                    userId,
                    schoolId
                )
            }
        }
    }


}
