/*
 * Maps a folder item and a parent flag, read by position from the list, to the access level shown
 * for that item, and passes hasShareLinks through unchanged in every branch.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import com.renvirix.presentation.model.foxdrive.FoxDriveItem

internal object FolderItemInfoMapper : (List<*>) -> FoxDriveSubFolderViewModel.ItemInfo {
    override fun invoke(data: List<*>): FoxDriveSubFolderViewModel.ItemInfo {
        val item = data[0] as FoxDriveItem
        val isParent = data[1] as Boolean
        val accessType = item.accessType
        val itemSubType = item.itemSubType
        val isHasShareLinks = item.hasShareLinks
        // SUBMISSION is returned only to a parent with FULL access on a submission folder.
        return if (isParent && accessType == FoxDriveItem.AccessType.FULL && itemSubType == FoxDriveItem.ItemSubType.SUBMISSION_FOLDER) {
            FoxDriveSubFolderViewModel.ItemInfo(
                FoxDriveSubFolderViewModel.FolderAccess.SUBMISSION,
                isHasShareLinks
            )
        } else if (!isParent && accessType == FoxDriveItem.AccessType.FULL && itemSubType == FoxDriveItem.ItemSubType.SUBMISSION_FOLDER) {
            FoxDriveSubFolderViewModel.ItemInfo(
                FoxDriveSubFolderViewModel.FolderAccess.READ_EDIT,
                isHasShareLinks
            )
        } else if (accessType == FoxDriveItem.AccessType.FULL && itemSubType != FoxDriveItem.ItemSubType.SUBMISSION_FOLDER) {
            FoxDriveSubFolderViewModel.ItemInfo(
                FoxDriveSubFolderViewModel.FolderAccess.READ_EDIT,
                isHasShareLinks
            )
        } else {
            FoxDriveSubFolderViewModel.ItemInfo(
                FoxDriveSubFolderViewModel.FolderAccess.READ,
                isHasShareLinks
            )
        }
    }
}
