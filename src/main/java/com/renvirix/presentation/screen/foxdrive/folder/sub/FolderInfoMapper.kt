/*
 * Builds the folder header from the item and a parent flag, copying its name and participant
 * count.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import com.renvirix.presentation.model.foxdrive.FoxDriveItem

internal object FolderInfoMapper : (List<*>) -> FoxDriveSubFolderViewModel.FolderInfo {
    override fun invoke(data: List<*>): FoxDriveSubFolderViewModel.FolderInfo {
        val item = data[0] as FoxDriveItem
        val isParent = data[1] as Boolean
        return FoxDriveSubFolderViewModel.FolderInfo(
            item.name,
            item.numberOfParticipants,
            !(isParent) || (item.parentsAccessType == FoxDriveItem.AccessType.FULL && !item.isSubmission)
        )
    }
}
