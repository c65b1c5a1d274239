/*
 * Returns true when any items are loaded, or when a non-parent has FULL access to the folder item.
 */
package com.renvirix.presentation.screen.foxdrive.folder.sub

import com.renvirix.presentation.model.foxdrive.FoxDriveItem

internal object IsMoreVisibleMapper : (List<*>) -> Boolean {
    override fun invoke(data: List<*>): Boolean {
        val item = data[0] as FoxDriveItem
        val loadedItemsList = data[1] as List<*>
        val isParent = data[2] as Boolean
        val type = item.accessType
        // Example: an empty list for a parent with FULL access gives false.
        return !loadedItemsList.isEmpty() || (type == FoxDriveItem.AccessType.FULL && !isParent)
    }
}
