/*
 * Holds one drive item's share link as immutable values: key, URL, class, activity, deletion and
 * import flags, plus string audit fields.
 */
package com.renvirix.data.model.foxdrive

data class FoxDriveShareLink(
    val createdAt: String,
    val createdBy: String,
    val deleted: Boolean,
    val id: String,
    val isActive: Boolean,
    val itemId: String,
    val linkKey: String,
    val linkUrl: String,
    val schoolClassId: String,
    val updatedAt: String,
    val updatedBy: String,
    val version: String,
    val isImportAllowed: Boolean
)
