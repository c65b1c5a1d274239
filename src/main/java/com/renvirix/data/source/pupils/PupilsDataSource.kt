/*
 * Declares the pupil and pupils-list operations a data source can supply, and gives every method a
 * default body that throws UnsupportedOperationException. An implementation overrides only the
 * calls it supports, so a call it leaves out fails at runtime instead of at compile time. The
 * signatures match PupilsRepository, but they have no force flags and return non-null results.
 */
package com.renvirix.data.source.pupils

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.presentation.model.pupils.SortingOrder

interface PupilsDataSource {
    suspend fun savePupilsList(pupilsList: PupilsLists): PupilsLists {
        throw UnsupportedOperationException()
    }

    suspend fun getPupilsList(classId: String, pupilsListId: String): PupilsLists {
        throw UnsupportedOperationException()
    }

    suspend fun getPupilsLists(classId: String): List<PupilsLists> {
        throw UnsupportedOperationException()
    }

    /**
     * Takes the pupil ids for the list named by pupilsListId and returns the resulting
     * PupilsLists.
     */
    suspend fun setPupilsListsPupilsIds(pupilsListId: String, pupilsIds: List<String>): PupilsLists {
        throw UnsupportedOperationException()
    }

    suspend fun resetPupilsLists(pupilsListId: String): PupilsLists {
        throw UnsupportedOperationException()
    }

    /**
     * Returns Unit, so an implementation can report failure only by throwing.
     */
    suspend fun sendReminderPupilsLists(pupilsListId: String) {
        throw UnsupportedOperationException()
    }

    suspend fun deletePupilsLists(pupilsListId: String) {
        throw UnsupportedOperationException()
    }

    suspend fun updatePupilsListItems(items: List<PupilsListItems>) {
        throw UnsupportedOperationException()
    }

    suspend fun getPupils(classId: String): List<Pupils> {
        throw UnsupportedOperationException()
    }

    suspend fun getPupilParents(pupilId: String): List<ParentUser> {
        throw UnsupportedOperationException()
    }

    suspend fun updatePupil(pupils: Pupils) {
        throw UnsupportedOperationException()
    }

    /**
     * Takes no class or id, so it acts on the whole pupils table.
     */
    suspend fun clearPupilsTable() {
        throw UnsupportedOperationException()
    }

    suspend fun getPupil(id: String): Pupils {
        throw UnsupportedOperationException()
    }

    /**
     * Sort order and the hiding of marked names arrive as parameters, so an implementation applies
     * them to the items it returns; SortingOrder comes from the presentation model package.
     */
    suspend fun getPupilsListItems(
        pupilsListId: String, sortOrderType: SortingOrder, isMarkedNamesHidden: Boolean
    ): List<PupilsListItems> {
        throw UnsupportedOperationException()
    }
}
