/*
 * Reports edit mode whenever the given string is non-null, even if it is empty.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

object IsEdit : (String?) -> Boolean {
    override fun invoke(it: String?) = it != null
}
