/*
 * Enables the next action only for text that has a non-whitespace character.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

object IsNextActionForEditContentEnabled : (String) -> Boolean {
    override fun invoke(it: String) = it.isNotBlank()
}
