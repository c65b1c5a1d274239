/*
 * Declares the suspending contract for class-scoped items that callers use: listing and fetching,
 * creating, updating, renaming, moving and deleting folders, subfolders, notes, links and files,
 * and managing share links, QR codes and bulk download requests. Its members match
 * FoxDriveDataSource one for one, with two exceptions. getItems and getItem take an extra force
 * flag that defaults to false, and moveItemTo is named moveItemToFolder here. Results are entity
 * or model types, java.io.File for downloads and QR codes, or Unit for commands such as deleteItem
 * and createFolder.
 */
package com.renvirix.data.source.foxdrive

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.data.entities.Participant
import com.renvirix.data.entities.PortfolioRootFolderId
import com.renvirix.data.model.foxdrive.CopyFilesToDifferentPortfoliosBody
import com.renvirix.data.model.foxdrive.DownloadFolderLinkInfo
import com.renvirix.data.model.foxdrive.FoxDriveFile
import com.renvirix.data.model.foxdrive.FoxDriveFileUploadResult
import com.renvirix.data.model.foxdrive.FoxDriveFolder
import com.renvirix.data.model.foxdrive.FoxDriveLink
import com.renvirix.data.model.foxdrive.FoxDriveNote
import com.renvirix.data.model.foxdrive.FoxDriveShareLink
import com.renvirix.data.model.foxdrive.FoxDriveSize
import java.io.File

interface FoxDriveRepository {

    /**
     * force defaults to false, so callers that omit it get the non-forced call. The data-source
     * getItems has no such parameter.
     */
    suspend fun getItems(schoolClassId: String, parentItemId: String, pupilId: String, force: Boolean = false): List<FoxDriveItems>
    /**
     * Has two defaults, pupilId = null and force = false, which overrides inherit and cannot
     * redeclare. To force a read without a pupil, pass force by name, e.g. getItem(classId,
     * itemId, force = true).
     */
    suspend fun getItem(classId: String, itemId: String, pupilId: String? = null, force: Boolean = false): FoxDriveItems
    suspend fun getFolderParticipants(id: String): List<Participant>
    suspend fun getSize(classId: String): FoxDriveSize
    suspend fun getDownloadPackageUrl(linkKey: String): DownloadFolderLinkInfo
    suspend fun getNote(id: String, parentId: String, classId: String, size: Long): FoxDriveNote
    suspend fun getLink(id: String, parentId: String, classId: String, size: Long): FoxDriveLink
    suspend fun deleteShareLink(linkKey: String, itemId: String, parentItemId: String, pupilId: String, schoolClassId: String)

    /**
     * size travels with the ids, and the result is a local java.io.File handle.
     */
    suspend fun downloadItem(id: String, parentId: String, classId: String, size: Long): File
    suspend fun uploadFiles(
        parentId: String,
        files: List<FoxDriveFile>,
        pupilId: String?
    ): List<FoxDriveFileUploadResult>

    /**
     * Returns the created item, while createFolder below returns Unit.
     */
    suspend fun createPortfolioSubfolder(
        parentItemId: String,
        name: String,
        schoolClassId: String
    ): FoxDriveItems


    suspend fun deleteItem(id: String)
    suspend fun createLink(folderId: String, name: String, url: String, description: String, pupilId: String): FoxDriveItems
    suspend fun createNote(folderId: String, name: String, content: String, pupilId: String): FoxDriveItems
    /**
     * updateShareLink repeats these arguments and adds the existing linkKey.
     */
    suspend fun createShareLink(itemId: String, parentItemId: String, pupilId: String, schoolClassId: String, isImportAllowed: Boolean): FoxDriveShareLink

    suspend fun updateNote(id: String, folderId: String, name: String, content: String, pupilId: String): FoxDriveItems
    suspend fun updateLink(id: String, folderId: String, name: String, url: String, description: String, pupilId: String): FoxDriveItems

    suspend fun createFolder(folder: FoxDriveFolder)
    suspend fun updateFolder(folder: FoxDriveFolder)
    /**
     * folderId is nullable, so a target folder may be omitted. importFolderRename adds renameTo.
     */
    suspend fun importFolder(link: String, folderId: String?, classId: String)
    suspend fun importFolderRename(link: String, folderId: String?, classId: String, renameTo: String)

    suspend fun updatePortfolioSubfolder(
        id: String,
        parentItemId: String,
        name: String,
        schoolClassId: String
    ): FoxDriveItems


    suspend fun updateShareLink(linkKey: String, itemId: String, parentItemId: String, pupilId: String, schoolClassId: String, isImportAllowed: Boolean): FoxDriveShareLink

    /**
     * Identifies the caller by userToken instead of a pupil id.
     */
    suspend fun getItemWithAccessForPupilId(classId: String, itemId: String, userToken: String): FoxDriveItems
    suspend fun getShareLink(itemId: String, schoolClassId: String): FoxDriveShareLink
    /**
     * Takes the linkKey of a share link plus userToken and returns the code as a File.
     */
    suspend fun getQRCode(linkKey: String, userToken: String): File
    suspend fun renameItem(parentId: String, itemId: String, newName: String)
    /**
     * Takes the same three ids as FoxDriveDataSource.moveItemTo under a different name.
     */
    suspend fun moveItemToFolder(sourceFolderId: String, fileId: String, destinationFolderId: String)
    suspend fun downloadClassMessages(classId: String, userToken: String)
    /**
     * Takes raw files and a pupil list and returns Unit. copyFilesToDifferentPortfolios below
     * instead takes a prepared body.
     */
    suspend fun uploadFilesToDifferentPortfolios(
        rootClassFolderId: String,
        pupilsList: List<String>,
        files: List<AttachmentFile>,
        userToken: String
    )

    suspend fun copyFilesToDifferentPortfolios(
        rootClassFolderId: String,
        userToken: String,
        body: CopyFilesToDifferentPortfoliosBody
    )

    suspend fun getPortfolioParentFolderId(subfolderId: String): PortfolioRootFolderId

    /**
     * The parent request needs a pupilId, and the teacher request below does not.
     */
    suspend fun sendDownloadAllParentRequest(
        folderId: String,
        classId: String,
        pupilId: String
    )

    suspend fun sendDownloadAllTeacherRequest(
        folderId: String,
        classId: String
    )
}
