/*
 * Carries the values for activating an item's share link; the parent item and pupil ids may be
 * null.
 */
package com.renvirix.data.model.foxdrive

data class FoxDriveShareLinkActivationPayload(
    val itemId: String,
    val parentItemId: String?,
    val pupilId: String?,
    val schoolClassId: String,
    val isImportAllowed: Boolean
)
