/*
 * True only when data[0], which must be a Boolean, is true and data[1] is non-null.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

object IsAdapterTabsAndTitleInit : (List<Any?>) -> Boolean {
    override fun invoke(data: List<Any?>) =
        (data[0] as Boolean) && data[1] != null
}
