/*
 * True when data[0] equals data[1]; both items must be non-null Strings.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

object IsFolderOwner : (List<Any?>) -> Boolean {

    override fun invoke(data: List<Any?>): Boolean {
        val creatorId: String = data[0] as String
        val currentUserId: String = data[1] as String

        return creatorId == currentUserId
    }
}
