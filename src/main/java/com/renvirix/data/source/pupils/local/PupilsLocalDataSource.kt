/*
 * Serves pupils, parents, pupil lists and list items from local storage by passing each request
 * straight to the persistence facade. Every call runs inside withContext on the IO dispatcher, so
 * callers can suspend without blocking their own thread. Apart from the injected facade, no state
 * is kept.
 */
package com.renvirix.data.source.pupils.local

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.source.pupils.PupilsDataSource
import com.renvirix.presentation.model.pupils.SortingOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each method wraps exactly one facade call, and its result or any exception it throws passes back
 * to the caller unchanged.
 */
class PupilsLocalDataSource(
    private val persistenceFacade: PersistenceFacade
) : PupilsDataSource {
    override suspend fun getPupils(classId: String): List<Pupils> {
        // Moves the facade call onto the IO dispatcher, and the caller resumes on its own context
        // with the returned list.
        return withContext(Dispatchers.IO) {
            persistenceFacade.getPupilsFromClass(classId)
        }
    }

    override suspend fun getPupil(id: String): Pupils {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getPupil(id)
        }
    }

    override suspend fun getPupilParents(pupilId: String): List<ParentUser> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getParents(pupilId)
        }
    }

    override suspend fun getPupilsLists(classId: String): List<PupilsLists> {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getPupilsLists(classId)
        }
    }

    override suspend fun getPupilsList(classId: String, pupilsListId: String): PupilsLists {
        return withContext(Dispatchers.IO) {
            persistenceFacade.getPupilsListsByListId(pupilsListId)
        }
    }

    override suspend fun getPupilsListItems(
        pupilsListId: String,
        sortOrderType: SortingOrder,
        isMarkedNamesHidden: Boolean
    ): List<PupilsListItems> {
        return withContext(Dispatchers.IO) {
            // The facade applies the sort order and the hiding of marked names, not this method.
            persistenceFacade.getPupilsListItemsByPupilsListsId(
                pupilsListId,
                sortOrderType,
                isMarkedNamesHidden
            )
        }
    }

    override suspend fun clearPupilsTable() {
        // Suspends until the facade has cleared the table, then returns Unit.
        withContext(Dispatchers.IO) {
            persistenceFacade.clearPupilsTable()
        }
    }
}
