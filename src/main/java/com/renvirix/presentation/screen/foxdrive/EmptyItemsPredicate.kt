/*
 * Predicate that is true only when the drive item list has no entries.
 */
package com.renvirix.presentation.screen.foxdrive

import com.renvirix.presentation.model.foxdrive.FoxDriveItem

object EmptyItemsPredicate : (List<FoxDriveItem>) -> Boolean {
    override fun invoke(items: List<FoxDriveItem>): Boolean =
            items.isEmpty()
}
