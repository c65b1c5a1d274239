/*
 * Serves teacher lists from a local source and falls back to a remote source when the caller
 * forces a refresh or the local list is empty. One mutex is shared by both queries, so only one
 * lookup runs at a time across the repository.
 */
package com.renvirix.data.source.teachers

import com.renvirix.data.entities.Teachers
import kotlinx.coroutines.sync.Mutex

class RealTeachersRepository(
    private val local: TeachersDataSource,
    private val remote: TeachersDataSource
) : TeachersRepository {

    private val mutex = Mutex()

    override suspend fun getTeachersByClassId(classId: String, force: Boolean): List<Teachers> {
        // Unlocking in finally frees the mutex even when a source throws; Mutex is not reentrant,
        // so these methods must not call each other while holding it.
        mutex.lock()
        try {
            if (force) {
                //get from server
                return remote.getTeachersByClassId(classId)
            }

            val localList = local.getTeachersByClassId(classId)

            // An empty local list counts as a miss: no local teachers for a class means the remote
            // list is returned.
            return if (localList.isEmpty()) {
                remote.getTeachersByClassId(classId)
            } else {
                localList
            }
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun getTeachersToSchool(force: Boolean): List<Teachers> {
        mutex.lock()
        try {
            if (force) {
                //get from server
                return remote.getTeachersToSchool()
            }

            val localList = local.getTeachersToSchool()

            return if (localList.isEmpty()) {
                remote.getTeachersToSchool()
            } else {
                localList
            }
        } finally {
            mutex.unlock()
        }
    }
}
