/*
 * Sits between callers and two FoxDrive sources: a local store and a remote FoxDriveDataSource.
 * Only getItems and getItem consult the local store, and only when force is false. Every other
 * method forwards its arguments to the remote unchanged and does not touch the store. With the
 * remote source in this document, a remote list read syncs the store and reads it back, so a later
 * unforced getItems for that folder and pupil is answered locally.
 */
package com.renvirix.data.source.foxdrive

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.model.foxdrive.CopyFilesToDifferentPortfoliosBody
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.data.model.foxdrive.FoxDriveFolder
import com.renvirix.data.source.foxdrive.local.FoxDriveLocalDataSource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Item reads answer from the local store unless forced or empty; everything else goes to remote.
 */
class RealFoxDriveRepository(
    private val local: FoxDriveLocalDataSource,
    private val remote: FoxDriveDataSource
) : FoxDriveRepository {

    /**
     * One lock covers the whole repository: every getItems call, for any folder or pupil, waits
     * for the one before it, including that call's remote sync. Mutex is not reentrant, so code
     * running inside the lock must not call getItems again.
     */
    private val mutex = Mutex()

    override suspend fun getItems(schoolClassId: String, parentItemId: String, pupilId: String, force: Boolean): List<FoxDriveItems> =
        mutex.withLock {
            // force = true goes to the remote. Otherwise an empty local list counts as not loaded,
            // so a folder with no items is fetched again on each unforced read.
            if (force) remote.getItems(schoolClassId, parentItemId, pupilId)
            else local.getItems(parentItemId, pupilId).ifEmpty { remote.getItems(schoolClassId, parentItemId, pupilId) }
        }

    /**
     * The local lookup uses only itemId; classId and pupilId matter only on a miss or with force.
     * A remote answer is not stored here, so an item missing locally is fetched on every call.
     */
    override suspend fun getItem(classId: String, itemId: String, pupilId: String?, force: Boolean): FoxDriveItems =
        (if (force) null else local.getItem(itemId)) ?: remote.getItem(classId, itemId, pupilId)

    override suspend fun getSize(classId: String) = remote.getSize(classId)

    override suspend fun getFolderParticipants(id: String) =
        remote.getFolderParticipants(id)

    override suspend fun getDownloadPackageUrl(linkKey: String) =
        remote.getDownloadPackageUrl(linkKey)

    /**
     * With the remote in this document, notes and links reuse downloadItem, so size also decides
     * whether a file already on disk is reused.
     */
    override suspend fun getNote(id: String, parentId: String, classId: String, size: Long) =
        remote.getNote(id, parentId, classId, size)

    override suspend fun getLink(id: String, parentId: String, classId: String, size: Long) =
        remote.getLink(id, parentId, classId, size)

    override suspend fun deleteShareLink(linkKey: String, itemId: String, parentItemId: String, pupilId: String, schoolClassId: String) =
        remote.deleteShareLink(linkKey, itemId, parentItemId, pupilId, schoolClassId)

    override suspend fun downloadItem(id: String, parentId: String, classId: String, size: Long) =
        remote.downloadItem(id, parentId, classId, size)

    /**
     * Uploads leave the store as it was. An unforced getItems on a folder that is already stored
     * returns the list without the new files.
     */
    override suspend fun uploadFiles(parentId: String, files: List<FoxDriveFile>, pupilId: String?) =
        remote.uploadFiles(parentId, files, pupilId)

    override suspend fun createPortfolioSubfolder(parentItemId: String, name: String, schoolClassId: String) =
        remote.createPortfolioSubfolder(parentItemId, name, schoolClassId)

    /**
     * The store still holds the deleted item, so an unforced getItem or getItems can still return
     * it.
     */
    override suspend fun deleteItem(id: String) =
        remote.deleteItem(id)

    override suspend fun createLink(folderId: String, name: String, url: String, description: String, pupilId: String) =
        remote.createLink(folderId, name, url, description, pupilId)

    override suspend fun createNote(folderId: String, name: String, content: String, pupilId: String) =
        remote.createNote(folderId, name, content, pupilId)

    override suspend fun createShareLink(itemId: String, parentItemId: String, pupilId: String, schoolClassId: String, isImportAllowed: Boolean) =
        remote.createShareLink(itemId, parentItemId, pupilId, schoolClassId, isImportAllowed)

    override suspend fun updateNote(id: String, folderId: String, name: String, content: String, pupilId: String) =
        remote.updateNote(id, folderId, name, content, pupilId)

    override suspend fun updateLink(id: String, folderId: String, name: String, url: String, description: String, pupilId: String) =
        remote.updateLink(id, folderId, name, url, description, pupilId)

    override suspend fun createFolder(folder: FoxDriveFolder) =
        remote.createFolder(folder)

    override suspend fun updateFolder(folder: FoxDriveFolder) =
        remote.updateFolder(folder)

    override suspend fun importFolder(link: String, folderId: String?, classId: String) =
        remote.importFolder(link, folderId, classId)

    override suspend fun importFolderRename(link: String, folderId: String?, classId: String, renameTo: String) =
        remote.importFolderRename(link, folderId, classId, renameTo)

    override suspend fun updatePortfolioSubfolder(id: String, parentItemId: String, name: String, schoolClassId: String) =
        remote.updatePortfolioSubfolder(id, parentItemId, name, schoolClassId)

    override suspend fun updateShareLink(linkKey: String, itemId: String, parentItemId: String, pupilId: String, schoolClassId: String, isImportAllowed: Boolean) =
        remote.updateShareLink(linkKey, itemId, parentItemId, pupilId, schoolClassId, isImportAllowed)

    override suspend fun getItemWithAccessForPupilId(classId: String, itemId: String, userToken: String) =
        remote.getItemWithAccessForPupilId(classId, itemId, userToken)

    override suspend fun getShareLink(itemId: String, schoolClassId: String) =
        remote.getShareLink(itemId, schoolClassId)

    override suspend fun getQRCode(linkKey: String, userToken: String) =
        remote.getQRCode(linkKey, userToken)

    override suspend fun renameItem(parentId: String, itemId: String, newName: String) =
        remote.renameItem(parentId, itemId, newName)

    /**
     * The remote method is moveItemTo, which in this document also resyncs the destination folder
     * after the move.
     */
    override suspend fun moveItemToFolder(sourceFolderId: String, fileId: String, destinationFolderId: String) =
        remote.moveItemTo(sourceFolderId, fileId, destinationFolderId)

    override suspend fun downloadClassMessages(classId: String, userToken: String) =
        remote.downloadClassMessages(classId, userToken)

    /**
     * One remote call carries the whole pupil list and the whole file list.
     */
    override suspend fun uploadFilesToDifferentPortfolios(rootClassFolderId: String, pupilsList: List<String>, files: List<AttachmentFile>, userToken: String) =
        remote.uploadFilesToDifferentPortfolios(rootClassFolderId, pupilsList, files, userToken)

    override suspend fun copyFilesToDifferentPortfolios(rootClassFolderId: String, userToken: String, body: CopyFilesToDifferentPortfoliosBody) =
        remote.copyFilesToDifferentPortfolios(rootClassFolderId, userToken, body)

    override suspend fun getPortfolioParentFolderId(subfolderId: String) =
        remote.getPortfolioParentFolderId(subfolderId)

    /**
     * The teacher variant below takes no pupilId. In the remote here both variants use the same
     * endpoint, the teacher one with a null pupil.
     */
    override suspend fun sendDownloadAllParentRequest(folderId: String, classId: String, pupilId: String) =
        remote.sendDownloadAllParentRequest(folderId, classId, pupilId)

    override suspend fun sendDownloadAllTeacherRequest(folderId: String, classId: String) =
        remote.sendDownloadAllTeacherRequest(folderId, classId)
}
