/*
 * Converts drive items between the data entity, the portfolio model and the drive model through
 * two extension functions. Codes that match no known enum fall back in different ways: item type
 * becomes FOLDER and access type becomes READ_ONLY, while sub-type and teacher or parent access
 * become null.
 */
package com.renvirix.presentation.model.portfolio

import com.bumptech.glide.load.model.GlideUrl
import com.renvirix.data.entities.FoxDriveItems
import com.renvirix.presentation.model.foxdrive.FoxDriveItem

/**
 * The isAllUploads flag comes from the caller, not the entity. The entity's lastEditedDate and
 * createdBy fill the model's lastEdited and creatorId.
 */
fun FoxDriveItems.toPortfolioDriveItem(glideUrl: GlideUrl? = null, isAllUploads: Boolean = false) = PortfolioDriveItem(
    id,
    name,
    fullPath,
    creatorName,
    createdBy,
    numberOfParticipants,
    createdAt,
    lastEditedDate,
    hasPreview,
    PortfolioDriveItem.ItemType.get(itemType) ?: PortfolioDriveItem.ItemType.FOLDER,
    PortfolioDriveItem.AccessType.get(accessType) ?: PortfolioDriveItem.AccessType.READ_ONLY,
    size,
    isAllUploads,
    pupilId,
    parentItemId,
    PortfolioDriveItem.ItemSubType.get(itemSubType),
    PortfolioDriveItem.AccessType.get(teachersAccessType),
    PortfolioDriveItem.AccessType.get(parentsAccessType),
    glideUrl,
    hasShareLinks,
    isSharingAllowed,
    hasSubFolders
)

/**
 * A null name becomes an empty string, and the tenth argument is always false. Enums are matched
 * again through their value.
 */
fun PortfolioDriveItem.toFoxDrive(glideUrl: GlideUrl? = null) = FoxDriveItem(
    id,
    name ?: "",
    fullPath,
    creatorName,
    creatorId,
    numberOfParticipants,
    createdAt,
    lastEdited,
    hasPreview,
    false,
    FoxDriveItem.ItemType.get(itemType.value) ?: FoxDriveItem.ItemType.FOLDER,
    FoxDriveItem.AccessType.get(accessType.value) ?: FoxDriveItem.AccessType.READ_ONLY,
    size,
    pupilId,
    parentItemId,
    FoxDriveItem.ItemSubType.get(itemSubType?.value),
    FoxDriveItem.AccessType.get(teachersAccessType?.value),
    FoxDriveItem.AccessType.get(parentsAccessType?.value),
    glideUrl,
    hasShareLinks,
    isSharingAllowed,
    hasSubFolders
)
