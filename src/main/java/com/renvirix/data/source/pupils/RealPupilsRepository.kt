/*
 * Reads pupils, their parents, pupil lists and list items through two PupilsDataSource instances,
 * one local and one remote. Every read takes a shared mutex, so reads run one at a time. Without
 * force, a read asks local first and falls back to remote on an empty or null result; with force,
 * it skips local. Writes and list actions go straight to remote without the lock, and only
 * clearing the pupils table touches local.
 */
package com.renvirix.data.source.pupils

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.facades.RemoteFacadeException
import com.renvirix.presentation.model.pupils.SortingOrder
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RealPupilsRepository(
    private val local: PupilsDataSource,
    private val remote: PupilsDataSource
) : PupilsRepository {

    /**
     * Shared by all get methods; Kotlin's Mutex is not reentrant, so code running under the lock
     * must not call another read of this repository.
     */
    private val mutex = Mutex()

    override suspend fun getPupils(classId: String, force: Boolean) = mutex.withLock {
        if (force) {
            remote.getPupils(classId)
        } else {
            // An empty local list counts as a miss, so a class that really has no pupils is
            // fetched from remote on every non-forced read.
            local.getPupils(classId).ifEmpty {
                remote.getPupils(classId)
            }
        }
    }

    /**
     * A null from the chosen source, or from both when local misses, becomes RemoteFacadeException
     * with code 404 and an empty message, so callers get either a pupil or an exception.
     */
    override suspend fun getPupil(id: String, force: Boolean) = mutex.withLock {
        (if (force) {
            remote.getPupil(id)
        } else {
            local.getPupil(id) ?: remote.getPupil(id)
        }) ?: throw RemoteFacadeException(404, "")
    }

    override suspend fun getPupilParents(pupilId: String, force: Boolean) = mutex.withLock {
        if (force) {
            remote.getPupilParents(pupilId)
        } else {
            local.getPupilParents(pupilId).ifEmpty {
                remote.getPupilParents(pupilId)
            }
        }
    }

    override suspend fun getPupilsLists(classId: String, force: Boolean) = mutex.withLock {
        if (force) {
            remote.getPupilsLists(classId)
        } else {
            local.getPupilsLists(classId).ifEmpty {
                remote.getPupilsLists(classId)
            }
        }
    }

    override suspend fun getPupilsList(
        classId: String,
        pupilsListId: String,
        force: Boolean
    ) = mutex.withLock {
        if (force) {
            remote.getPupilsList(classId, pupilsListId)
        } else {
            local.getPupilsList(classId, pupilsListId)
                ?: remote.getPupilsList(classId, pupilsListId)
        }
    }

    override suspend fun getPupilsListItems(
        pupilsListId: String,
        sortOrderType: SortingOrder,
        isMarkedNamesHidden: Boolean,
        force: Boolean
    ) = mutex.withLock {
        if (force) {
            remote.getPupilsListItems(pupilsListId, sortOrderType, isMarkedNamesHidden)
        } else {
            val items = local.getPupilsListItems(pupilsListId, sortOrderType, isMarkedNamesHidden)
            // Local may return null here, which is treated like an empty list; the remote result
            // is returned as it is.
            if (items.isNullOrEmpty()) {
                remote.getPupilsListItems(pupilsListId, sortOrderType, isMarkedNamesHidden)
            } else {
                items
            }
        }
    }

    /**
     * Writes go to remote only and bypass the mutex, so they may run while a read holds the lock;
     * local is not updated here.
     */
    override suspend fun updatePupil(pupils: Pupils) {
        remote.updatePupil(pupils)
    }

    override suspend fun updatePupilsListItems(items: List<PupilsListItems>) {
        remote.updatePupilsListItems(items)
    }

    override suspend fun sendReminderPupilsLists(pupilsListId: String) {
        remote.sendReminderPupilsLists(pupilsListId)
    }

    override suspend fun savePupilsList(pupilsList: PupilsLists) = remote.savePupilsList(pupilsList)

    override suspend fun setPupilsListsPupilsIds(pupilsListId: String, pupilsIds: List<String>) =
        remote.setPupilsListsPupilsIds(pupilsListId, pupilsIds)

    override suspend fun resetPupilsLists(pupilsListId: String) =
        remote.resetPupilsLists(pupilsListId)

    override suspend fun deletePupilsLists(pupilsListId: String) =
        remote.deletePupilsLists(pupilsListId)

    /**
     * Only local is cleared; remote data is left untouched.
     */
    override suspend fun clearPupilsTable() {
        local.clearPupilsTable()
    }

}
