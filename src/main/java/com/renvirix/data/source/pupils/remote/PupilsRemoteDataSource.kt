/*
 * Serves pupil, parent and pupil-list data by running a remote sync and then reading what the sync
 * left in local persistence, all on the IO dispatcher. Because each read comes after its sync,
 * returned values include whatever that sync wrote. Most writes go straight to the remote facade.
 * List-item updates instead write locally first and then push.
 */
package com.renvirix.data.source.pupils.remote

import com.renvirix.data.entities.ParentUser
import com.renvirix.data.entities.Pupils
import com.renvirix.data.entities.PupilsListItems
import com.renvirix.data.entities.PupilsLists
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.source.pupils.PupilsDataSource
import com.renvirix.presentation.model.pupils.SortingOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PupilsRemoteDataSource(
  private val persistenceFacade : PersistenceFacade,
  private val remoteFacade : RemoteFacade
) : PupilsDataSource {

  /**
   * The sync runs before the read, so the stored pupils include the class's latest remote state.
   */
  override suspend fun getPupils(classId : String) = withContext(Dispatchers.IO) {
    remoteFacade.syncPupilsByClassId(classId)
    persistenceFacade.getPupilsFromClass(classId)
  }

  override suspend fun getPupil(id : String) = withContext(Dispatchers.IO) {
    remoteFacade.syncPupil(id)
    persistenceFacade.getPupil(id)
  }

  override suspend fun getPupilParents(pupilId : String) = withContext(Dispatchers.IO) {
    // Users and parent links are synced only when the pupil is already stored. For an unknown id,
    // getParents reads whatever is already stored, and the let result is discarded.
    persistenceFacade.getPupil(pupilId)?.let {
      remoteFacade.syncUsers()
      remoteFacade.syncParentToChild(pupilId)
    }

    persistenceFacade.getParents(pupilId)
  }

  override suspend fun updatePupil(pupils : Pupils) {
    withContext(Dispatchers.IO) {
      remoteFacade.updatePupil(pupils)
    }
  }

  override suspend fun getPupilsLists(classId : String) = withContext(Dispatchers.IO) {

    // Stored lists for the class are deleted before syncing, so the read returns only what this
    // sync writes back; the sync ahead of the delete makes a failing sync throw while they are kept.
    remoteFacade.syncPupilsLists(classId)
    persistenceFacade.deletePupilsLists(classId)

    remoteFacade.syncPupilsLists(classId)

    persistenceFacade.getPupilsLists(classId)
  }

  override suspend fun getPupilsList(classId : String, pupilsListId : String) =
    withContext(Dispatchers.IO) {

      // The whole class's lists are cleared and resynced even though only one list is looked up by
      // id; as above, a failing sync throws before they are cleared.
      remoteFacade.syncPupilsLists(classId)
      persistenceFacade.deletePupilsLists(classId)

      remoteFacade.syncPupilsLists(classId)

      // The lookup uses only the list id, so classId decides only which lists are cleared and
      // resynced.
      persistenceFacade.getPupilsListsByListId(pupilsListId)
    }

  override suspend fun getPupilsListItems(
    pupilsListId : String,
    sortOrderType : SortingOrder,
    isMarkedNamesHidden : Boolean
  ) = withContext(Dispatchers.IO) {
    remoteFacade.syncPupilsListsItems(pupilsListId)

    // Sort order and hiding of marked names are handled by persistence; this class passes them
    // through unchanged.
    persistenceFacade.getPupilsListItemsByPupilsListsId(
      pupilsListId,
      sortOrderType,
      isMarkedNamesHidden
    )
  }

  override suspend fun updatePupilsListItems(items : List<PupilsListItems>) {
    withContext(Dispatchers.IO) {
      // The local write comes before push so the changed items are stored when pushing. Nothing
      // here undoes it if push throws.
      persistenceFacade.updatePupilsListItems(items)

      remoteFacade.push()
    }
  }


  override suspend fun sendReminderPupilsLists(pupilsListId : String) {
    withContext(Dispatchers.IO) {
      remoteFacade.sendReminderPupilsLists(pupilsListId)
    }
  }

  /**
   * The function returns whatever insertOrUpdatePupilsLists returns, as the block's last
   * expression.
   */
  override suspend fun savePupilsList(pupilsList : PupilsLists) = withContext(Dispatchers.IO) {
    remoteFacade.insertOrUpdatePupilsLists(pupilsList)
  }

  override suspend fun setPupilsListsPupilsIds(pupilsListId : String, pupilsIds : List<String>) =
    withContext(Dispatchers.IO) {
      remoteFacade.setPupilsListsPupilsIds(pupilsListId, pupilsIds)
    }

  override suspend fun resetPupilsLists(pupilsListId : String) = withContext(Dispatchers.IO) {
    // A full sync runs ahead of the reset, not just a sync of this list.
    remoteFacade.syncAll()
    remoteFacade.resetPupilsLists(pupilsListId)
  }

  override suspend fun deletePupilsLists(pupilsListId : String) {
    withContext(Dispatchers.IO) {
      remoteFacade.deletePupilsLists(pupilsListId)
    }
  }

  override suspend fun clearPupilsTable() {
    withContext(Dispatchers.IO) {
      // Only the local table is cleared; no remote call is made.
      persistenceFacade.clearPupilsTable()
    }
  }
}
