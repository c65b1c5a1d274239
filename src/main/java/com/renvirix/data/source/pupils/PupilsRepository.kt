/*
 * Declares the contract that callers use for pupils, their parents and pupils lists. Every read
 * method takes a force flag that defaults to false, so callers may omit it. Several single-result
 * calls may return null, where PupilsDataSource returns a value or throws.
 */
package com.renvirix.data.source.pupils

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.presentation.model.pupils.SortingOrder

interface PupilsRepository {
    /**
     * A null result is allowed here, unlike PupilsDataSource.savePupilsList.
     */
    suspend fun savePupilsList(
        pupilsList: PupilsLists
    ): PupilsLists?

    suspend fun getPupilsList(
        classId: String,
        pupilsListId: String,
        force: Boolean = false
    ): PupilsLists?

    suspend fun getPupilsLists(
        classId: String,
        force: Boolean = false
    ): List<PupilsLists>

    /**
     * Only the read methods accept a force flag; this call and the other writes have none.
     */
    suspend fun setPupilsListsPupilsIds(
        pupilsListId: String,
        pupilsIds: List<String>
    ): PupilsLists?

    suspend fun resetPupilsLists(
        pupilsListId: String
    ): PupilsLists?

    suspend fun sendReminderPupilsLists(
        pupilsListId: String
    )

    suspend fun deletePupilsLists(
        pupilsListId: String
    )

    suspend fun updatePupilsListItems(
        items: List<PupilsListItems>
    )

    suspend fun getPupils(
        classId: String, force: Boolean = false
    ): List<Pupils>

    suspend fun getPupilParents(
        pupilId: String, force: Boolean = false
    ): List<ParentUser>

    suspend fun updatePupil(pupils: Pupils)

    suspend fun clearPupilsTable()

    /**
     * The result is nullable, so callers must handle a missing pupil.
     */
    suspend fun getPupil(
        id: String, force: Boolean = false
    ): Pupils?

    suspend fun getPupilsListItems(
        pupilsListId: String, sortOrderType: SortingOrder
        , isMarkedNamesHidden: Boolean, force: Boolean = false
    ): List<PupilsListItems>
}
