/*
 * Picks the empty-folder state for the sub-folder screen from a positional list of the folder
 * item, a parent flag and the organization's employee and participant types, then bundles that
 * state with both types unchanged.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

internal object EmptyStateMapper : (List<*>) -> FoxDriveSubFolderViewModel.EmptyStateInfo {
    override fun invoke(data: List<*>): FoxDriveSubFolderViewModel.EmptyStateInfo {
        // Elements are read by position, so callers must keep this order; a wrong element type
        // throws ClassCastException and a shorter list throws IndexOutOfBoundsException.
        val item = data[0] as FoxDriveItem
        val isParent = data[1] as Boolean
        val employeesType = data[2] as OrganizationEmployeesType
        val participantsType = data[3] as OrganizationParticipantsType
        val accessType = item.accessType
        val itemSubType = item.itemSubType
        val emptyState = if (isParent && accessType == FoxDriveItem.AccessType.FULL) {
            FoxDriveSubFolderViewModel.EmptyState.PARENT_READ_EDIT
        } else if (isParent && accessType == FoxDriveItem.AccessType.READ_ONLY) {
            FoxDriveSubFolderViewModel.EmptyState.PARENT_READ
        } else if (!isParent && itemSubType == FoxDriveItem.ItemSubType.SUBMISSION_FOLDER) {
            FoxDriveSubFolderViewModel.EmptyState.TEACHER_SUBMISSION
        } else if (!isParent && accessType == FoxDriveItem.AccessType.FULL) {
            FoxDriveSubFolderViewModel.EmptyState.TEACHER_READ_EDIT
        } else {
            FoxDriveSubFolderViewModel.EmptyState.TEACHER_READ
        }

        return FoxDriveSubFolderViewModel.EmptyStateInfo(employeesType, participantsType, emptyState)
    }
}
