/*
 * Chooses the floating action button variant for a sub-folder from a list holding the folder item
 * and a parent flag; the first matching branch wins.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import com.renvirix.presentation.model.foxdrive.FoxDriveItem

internal object FabStateMapper : (List<*>) -> FoxDriveSubFolderViewModel.FabState {
    override fun invoke(data: List<*>): FoxDriveSubFolderViewModel.FabState {
        val item = data[0] as FoxDriveItem
        val isParent = data[1] as Boolean
        val type = item.accessType
        val itemSubType = item.itemSubType
        // A parent with FULL access gets PARENT_FAB whatever the sub-type, a non-parent with FULL
        // access splits on submission folder or not, and any other access gives NONE.
        return if (isParent && type == FoxDriveItem.AccessType.FULL) {
            FoxDriveSubFolderViewModel.FabState.PARENT_FAB
        } else if (!isParent && type == FoxDriveItem.AccessType.FULL && itemSubType != FoxDriveItem.ItemSubType.SUBMISSION_FOLDER) {
            FoxDriveSubFolderViewModel.FabState.TEACHER_FAB
        } else if (!isParent && type == FoxDriveItem.AccessType.FULL && itemSubType == FoxDriveItem.ItemSubType.SUBMISSION_FOLDER) {
            FoxDriveSubFolderViewModel.FabState.TEACHER_SUBMISSION_FAB
        } else {
            FoxDriveSubFolderViewModel.FabState.NONE
        }
    }
}
