/*
 * Declares the suspending operations on a hierarchy of class-scoped items: folders, portfolio
 * subfolders, notes, links, uploaded files and share links, plus QR codes and bulk download
 * requests. Every member is a suspend function, so it must be called from a coroutine or another
 * suspend function. The contract fixes only parameter lists and result types and leaves the work
 * to implementations. Each member has a counterpart in FoxDriveRepository. The repository renames
 * moveItemTo to moveItemToFolder and adds a force flag to getItems and getItem.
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

/**
 * Overrides in implementations cannot redeclare default values, so getItem's pupilId default of
 * null is fixed here for every implementation.
 */
interface FoxDriveDataSource {

    /**
     * Unlike getItem, pupilId is non-null here, so every listing call must name a pupil. The
     * non-null List type also rules out a null result.
     */
    suspend fun getItems(schoolClassId: String, parentItemId: String, pupilId: String): List<FoxDriveItems>
    suspend fun getDownloadPackageUrl(linkKey: String): DownloadFolderLinkInfo
    suspend fun getItem(classId: String, itemId: String, pupilId: String? = null): FoxDriveItems
    /**
     * Identifies the caller by userToken instead of the optional pupilId that getItem takes.
     */
    suspend fun getItemWithAccessForPupilId(classId: String, itemId: String, userToken: String): FoxDriveItems
    suspend fun getFolderParticipants(id: String): List<Participant>
    suspend fun getSize(classId: String): FoxDriveSize
    /**
     * size is passed along with the ids, as it is for getLink and downloadItem.
     */
    suspend fun getNote(id: String, parentId: String, classId: String, size: Long): FoxDriveNote
    suspend fun getLink(id: String, parentId: String, classId: String, size: Long): FoxDriveLink
    /**
     * Needs linkKey plus the item, parent, pupil and class ids, while getShareLink finds a link
     * from itemId and schoolClassId alone.
     */
    suspend fun deleteShareLink(linkKey: String, itemId: String, parentItemId: String, pupilId: String, schoolClassId: String)

    suspend fun downloadClassMessages(classId: String, userToken: String)
    /**
     * The create and update methods for links and notes return FoxDriveItems, so the caller gets
     * the stored item back.
     */
    suspend fun createLink(folderId: String, name: String, url: String, description: String, pupilId: String): FoxDriveItems
    suspend fun createNote(folderId: String, name: String, content: String, pupilId: String): FoxDriveItems


    /**
     * The result is a java.io.File handle, not raw bytes.
     */
    suspend fun downloadItem(id: String, parentId: String, classId: String, size: Long): File
    /**
     * pupilId is nullable, so an upload may name no pupil. One result list covers the whole batch.
     */
    suspend fun uploadFiles(
        parentId: String,
        files: List<FoxDriveFile>,
        pupilId: String?
    ): List<FoxDriveFileUploadResult>

    /**
     * Returns Unit, so no per-pupil outcome is reported, unlike uploadFiles.
     */
    suspend fun uploadFilesToDifferentPortfolios(
        rootClassFolderId: String,
        pupilsList: List<String>,
        files: List<AttachmentFile>,
        userToken: String
    )

    suspend fun updateNote(id: String, folderId: String, name: String, content: String, pupilId: String): FoxDriveItems
    suspend fun updateLink(id: String, folderId: String, name: String, url: String, description: String, pupilId: String): FoxDriveItems

    /**
     * Returns Unit, while createPortfolioSubfolder returns the new item.
     */
    suspend fun createFolder(folder: FoxDriveFolder)
    suspend fun createPortfolioSubfolder(
        parentItemId: String,
        name: String,
        schoolClassId: String
    ): FoxDriveItems

    /**
     * updateShareLink takes the same arguments plus the existing linkKey.
     */
    suspend fun createShareLink(itemId: String,
                                parentItemId: String,
                                pupilId: String,
                                schoolClassId: String,
                                isImportAllowed: Boolean): FoxDriveShareLink


    suspend fun updateFolder(folder: FoxDriveFolder)
    /**
     * folderId is nullable, so the target folder may be omitted. importFolderRename adds a
     * renameTo name.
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

    suspend fun deleteItem(id: String)
    suspend fun getPortfolioParentFolderId(subfolderId: String): PortfolioRootFolderId
    suspend fun getShareLink(itemId: String, schoolClassId: String): FoxDriveShareLink
    suspend fun getQRCode(linkKey: String, userToken: String): File
    suspend fun renameItem(parentId: String, itemId: String, newName: String)

    /**
     * Takes the source folder, the item to move and the destination folder.
     */
    suspend fun moveItemTo(sourceFolderId: String, fileId: String, destinationFolderId: String)
    suspend fun copyFilesToDifferentPortfolios(
        rootClassFolderId: String,
        userToken: String,
        body: CopyFilesToDifferentPortfoliosBody
    )

    /**
     * The parent variant needs a pupilId, and the teacher variant below does not.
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
