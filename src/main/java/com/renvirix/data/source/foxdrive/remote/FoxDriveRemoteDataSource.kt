/*
 * Implements FoxDriveDataSource in two ways. Folder listings are synced into the persistence store
 * through the remote facade and then read back from it; every other call goes to foxDriveService
 * and unwraps the response with result(). Downloads land in files: items in a per-class FoxDrive
 * folder named by item id, and QR codes in the temp folder named by link key. Notes and links are
 * fetched as item files and parsed with Gson. moveItemTo is the only write that also resyncs the
 * store.
 */
package com.renvirix.data.source.foxdrive.remote

import android.content.Context
import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.facades.PersistenceFacade
import com.renvirix.data.facades.RemoteFacade
import com.renvirix.data.model.foxdrive.CopyFilesToDifferentPortfoliosBody
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.data.model.foxdrive.FoxDriveFolder
import com.renvirix.data.model.foxdrive.FoxDriveLink
import com.renvirix.data.model.foxdrive.FoxDriveNote
import com.renvirix.data.model.foxdrive.FoxDriveShareLinkActivationPayload
import com.renvirix.data.source.foxdrive.FoxDriveDataSource
import com.renvirix.data.source.result
import com.renvirix.utils.FileUtils
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * Item lists sync into the local store through the remote facade and are read back from it; every
 * other call goes to the drive's custom API. Notes and links are stored as small JSON files.
 */
class FoxDriveRemoteDataSource(
    private val context: Context,
    private val persistenceFacade: PersistenceFacade,
    private val remoteFacade: RemoteFacade
) : FoxDriveDataSource {

    /**
     * Taken from the facade once, when this object is built.
     */
    private val foxDriveService: FoxDriveService = remoteFacade.customApiFacade.foxDriveService
    private val gson = Gson()

    override suspend fun getItems(schoolClassId: String, parentItemId: String, pupilId: String) =
        withContext(Dispatchers.IO) {
            // The sync must finish before the read below; reading first would return the state
            // left by the previous sync.
            remoteFacade.syncFoxDriveItems(schoolClassId, parentItemId, pupilId)
            persistenceFacade.getFoxDriveItems(parentItemId, pupilId)
        }

    /**
     * Not written to the store, so the local getItem does not see it.
     */
    override suspend fun getItem(classId: String, itemId: String, pupilId: String?) =
        foxDriveService.getItem(itemId, classId, pupilId).result()

    override suspend fun getItemWithAccessForPupilId(classId: String, itemId: String, userToken: String) =
        foxDriveService.getItemWithToken(itemId, classId, userToken).result()

    override suspend fun getFolderParticipants(id: String) = foxDriveService.getParticipants(id).result()

    override suspend fun getSize(classId: String) = foxDriveService.getSize(classId).result()

    override suspend fun getDownloadPackageUrl(linkKey: String) = foxDriveService.getDownloadPackageUrl(linkKey).result()

    /**
     * Uses downloadItem, so a note file already on disk with the given size is parsed without a
     * network call. readText decodes it as UTF-8.
     */
    override suspend fun getNote(id: String, parentId: String, classId: String, size: Long): FoxDriveNote =
        gson.fromJson(downloadItem(id, parentId, classId, size).readText(), FoxDriveNote::class.java)

    override suspend fun getLink(id: String, parentId: String, classId: String, size: Long): FoxDriveLink =
        gson.fromJson(downloadItem(id, parentId, classId, size).readText(), FoxDriveLink::class.java)

    /**
     * A file already downloaded with the same size is answered from disk.
     */
    override suspend fun downloadItem(id: String, parentId: String, classId: String, size: Long): File =
        withContext(Dispatchers.IO) {
            // Example: classId c1 and id i9 give the file i9 inside the FoxDrive folder of c1.
            // parentId is not part of the path.
            val file = File(FileUtils.getFoxDriveDir(context, classId), id)
            // Length is the only freshness test. A stored file of 1024 bytes with size 2048 is
            // downloaded again, but a changed file of the same length is not.
            if (!file.exists() || file.length() != size) {
                // save writes the file from its start. A copy cut short leaves a shorter file,
                // which the length test above sends back to the network next time.
                save(foxDriveService.downloadFile(parentId, id).result(), file)
            }
            file
        }

    override suspend fun getQRCode(linkKey: String, userToken: String): File = withContext(Dispatchers.IO) {
        // Fetched on every call and written over any earlier file for the same link key.
        save(foxDriveService.getQRCode(linkKey, userToken).result(), File(FileUtils.getTempFolder(context), "$linkKey.png"))
    }

    /**
     * use closes both streams even when the copy throws, and outputStream truncates the file
     * first. Returns the same file so callers can return it directly.
     */
    private fun save(body: ResponseBody, file: File): File {
        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }

    override suspend fun createNote(folderId: String, name: String, content: String, pupilId: String) =
        foxDriveService.createNote(folderId, mapOf("name" to name, "content" to content, "pupilId" to pupilId)).result()

    /**
     * The service takes folderId before id, the reverse of this method's parameters.
     */
    override suspend fun updateNote(id: String, folderId: String, name: String, content: String, pupilId: String) =
        foxDriveService.updateNote(folderId, id, mapOf("name" to name, "content" to content, "pupilId" to pupilId)).result()

    override suspend fun createLink(folderId: String, name: String, url: String, description: String, pupilId: String) =
        foxDriveService.createLink(
            folderId, mapOf("name" to name, "url" to url, "description" to description, "pupilId" to pupilId)
        ).result()

    override suspend fun updateLink(id: String, folderId: String, name: String, url: String, description: String, pupilId: String) =
        foxDriveService.updateLink(
            folderId, id, mapOf("name" to name, "url" to url, "description" to description, "pupilId" to pupilId)
        ).result()

    /**
     * asRequestBody reads the file when the request body is written, so the file at filePath must
     * still exist at that point.
     */
    override suspend fun uploadFiles(parentId: String, files: List<FoxDriveFile>, pupilId: String?) =
        foxDriveService.uploadFiles(parentId, files.map { part(File(it.filePath), it.name) }, pupilId).result()

    override suspend fun uploadFilesToDifferentPortfolios(
        rootClassFolderId: String,
        pupilsList: List<String>,
        files: List<AttachmentFile>,
        userToken: String
    ) = foxDriveService.uploadFilesToPortfolios(
        rootClassFolderId, files.map { part(File(it.filePath), it.name) }, pupilsList, userToken
    ).result()

    /**
     * Every part uses the form field name "file"; name becomes the part's file name, and no media
     * type is given.
     */
    private fun part(file: File, name: String) =
        MultipartBody.Part.createFormData("file", name, file.asRequestBody())

    override suspend fun copyFilesToDifferentPortfolios(
        rootClassFolderId: String,
        userToken: String,
        body: CopyFilesToDifferentPortfoliosBody
    ) = foxDriveService.copyFilesToPortfolios(rootClassFolderId, body, userToken).result()

    override suspend fun createFolder(folder: FoxDriveFolder) = foxDriveService.createFolder(folder).result()

    override suspend fun updateFolder(folder: FoxDriveFolder) = foxDriveService.updateFolder(folder).result()

    override suspend fun createPortfolioSubfolder(parentItemId: String, name: String, schoolClassId: String) =
        foxDriveService.createPortfolioSubfolder(parentItemId, mapOf("name" to name, "schoolClassId" to schoolClassId)).result()

    /**
     * Same argument swap as updateNote: parentItemId goes first.
     */
    override suspend fun updatePortfolioSubfolder(id: String, parentItemId: String, name: String, schoolClassId: String) =
        foxDriveService.updatePortfolioSubfolder(parentItemId, id, mapOf("name" to name, "schoolClassId" to schoolClassId)).result()

    override suspend fun getPortfolioParentFolderId(subfolderId: String) =
        foxDriveService.getPortfolioRootFolderId(subfolderId).result()

    override suspend fun deleteItem(id: String) = foxDriveService.deleteItem(id).result()

    /**
     * itemId is passed apart from the map, which holds parentItemId and the new name.
     */
    override suspend fun renameItem(parentId: String, itemId: String, newName: String) =
        foxDriveService.renameItem(itemId, mapOf("parentItemId" to parentId, "name" to newName)).result()

    /** The store keeps the file in the folder it left until the folder it went to is pulled. */
    override suspend fun moveItemTo(sourceFolderId: String, fileId: String, destinationFolderId: String) {
        // The server move comes first, and the store is only touched after it returns.
        foxDriveService.moveItem(
            fileId, mapOf("sourceFolderId" to sourceFolderId, "destinationFolderId" to destinationFolderId)
        ).result()
        withContext(Dispatchers.IO) {
            // The stored record supplies the class and pupil for the sync; if the item is missing
            // from the store, no sync runs.
            persistenceFacade.getFoxDriveItem(fileId)?.let {
                // A null pupilId is synced as "".
                remoteFacade.syncFoxDriveItems(it.schoolClassId, destinationFolderId, it.pupilId.orEmpty())
            }
        }
    }

    override suspend fun importFolder(link: String, folderId: String?, classId: String) =
        foxDriveService.importFolder(mapOf("link" to link, "folderId" to folderId, "schoolClassId" to classId)).result()

    /**
     * Same endpoint as importFolder; only the extra renameTo key differs. folderId may be null and
     * goes into the map as null.
     */
    override suspend fun importFolderRename(link: String, folderId: String?, classId: String, renameTo: String) =
        foxDriveService.importFolder(
            mapOf("link" to link, "folderId" to folderId, "schoolClassId" to classId, "renameTo" to renameTo)
        ).result()

    override suspend fun getShareLink(itemId: String, schoolClassId: String) =
        foxDriveService.getShareLink(itemId, schoolClassId).result()

    override suspend fun createShareLink(
        itemId: String,
        parentItemId: String,
        pupilId: String,
        schoolClassId: String,
        isImportAllowed: Boolean
    ) = foxDriveService.createShareLink(
        FoxDriveShareLinkActivationPayload(itemId, parentItemId, pupilId, schoolClassId, isImportAllowed)
    ).result()

    override suspend fun updateShareLink(
        linkKey: String,
        itemId: String,
        parentItemId: String,
        pupilId: String,
        schoolClassId: String,
        isImportAllowed: Boolean
    ) = foxDriveService.updateShareLink(
        linkKey, FoxDriveShareLinkActivationPayload(itemId, parentItemId, pupilId, schoolClassId, isImportAllowed)
    ).result()

    /**
     * The payload has the same shape as for create and update, with isImportAllowed always false.
     */
    override suspend fun deleteShareLink(linkKey: String, itemId: String, parentItemId: String, pupilId: String, schoolClassId: String) =
        foxDriveService.deleteShareLink(
            linkKey, FoxDriveShareLinkActivationPayload(itemId, parentItemId, pupilId, schoolClassId, false)
        ).result()

    override suspend fun downloadClassMessages(classId: String, userToken: String) =
        foxDriveService.downloadClassMessages(classId, userToken).result()

    override suspend fun sendDownloadAllParentRequest(folderId: String, classId: String, pupilId: String) =
        foxDriveService.sendDownloadAllRequest(folderId, classId, pupilId).result()

    /**
     * Same endpoint as the parent request, with null in place of a pupil id.
     */
    override suspend fun sendDownloadAllTeacherRequest(folderId: String, classId: String) =
        foxDriveService.sendDownloadAllRequest(folderId, classId, null).result()
}
