/*
 * Maps the data-layer FoxDriveItems entity to the presentation FoxDriveItem. Most fields are
 * copied directly, and the string-typed ones are parsed through the enum get lookups. isParent and
 * the optional preview GlideUrl come from the caller rather than from the entity.
 */
@file:JvmName("FoxDriveItemKt")

package com.renvirix.presentation.model.foxdrive

import com.bumptech.glide.load.model.GlideUrl
import com.renvirix.data.entities.FoxDriveItems

/**
 * Unknown or null itemType falls back to FOLDER and accessType to READ_ONLY, while subtype,
 * teacher access and parent access stay null.
 */
fun FoxDriveItems.toFoxDriveItem(
    isParent: Boolean,
    glideUrl: GlideUrl? = null
) = FoxDriveItem(
    id = id,
    name = name,
    fullPath = fullPath,
    creatorName = creatorName,
    creatorId = createdBy,
    numberOfParticipants = numberOfParticipants,
    createdAt = createdAt,
    lastEdited = lastEditedDate,
    hasPreview = hasPreview,
    isParent = isParent,
    itemType = FoxDriveItem.ItemType.get(this.itemType) ?: FoxDriveItem.ItemType.FOLDER,
    itemSubType = FoxDriveItem.ItemSubType.get(itemSubType),
    accessType = FoxDriveItem.AccessType.get(accessType) ?: FoxDriveItem.AccessType.READ_ONLY,
    size = size,
    pupilId = pupilId,
    parentItemId = parentItemId,
    teachersAccessType = FoxDriveItem.AccessType.get(teachersAccessType),
    parentsAccessType = FoxDriveItem.AccessType.get(parentsAccessType),
    previewUrl = glideUrl,
    hasShareLinks = hasShareLinks,
    isSharingAllowed = isSharingAllowed,
    hasSubFolders = this.hasSubFolders
)
