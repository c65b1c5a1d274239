/*
 * Converts a stored Inventory item into a CurrentInventory, classifying it by item type and flags
 * and adding the organization context the caller passes in. Only class, pupil and
 * holder-organization items are accepted; any other type throws UnsupportedOperationException.
 */
@file:JvmName("CurrentInventoryKt")

package com.renvirix.domain.model

import com.renvirix.data.entities.Inventory
import com.renvirix.data.entities.InventoryItemType
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType

fun Inventory.toCurrentInventory(
    employeesType: OrganizationEmployeesType,
    participantsType: OrganizationParticipantsType,
    pupilId: String? = null,
    isSchoolParentAssociation: Boolean? = false
): CurrentInventory = CurrentInventory(
    id = id.orEmpty(),
    type = when (InventoryItemType.get(itemType)) {
        // Holder status is checked before team status, so an item flagged as both becomes
        // HOLDER_CLASS; with neither flag it is a plain CLASS.
        InventoryItemType.CLASS -> when {
            isHolderClass -> CurrentInventory.Type.HOLDER_CLASS
            isTeamClass -> CurrentInventory.Type.TEAM_CLASS
            else -> CurrentInventory.Type.CLASS
        }
        InventoryItemType.PUPIL -> CurrentInventory.Type.PUPIL
        // A holder-organization item maps to the same HOLDER_CLASS type as a holder class.
        InventoryItemType.HOLDER_ORGANIZATION -> CurrentInventory.Type.HOLDER_CLASS
        else -> throw UnsupportedOperationException()
    },
    name = name,
    pictureId = schoolClassPictureId,
    colorCode = colorCode,
    purchasedFeature = purchasedFeature,
    schoolId = schoolId,
    pupilId = pupilId,
    employeesType = employeesType,
    organizationParticipantsType = participantsType,
    isFoxAdmin = isFoxAdmin,
    isSchoolParentAssociation = isSchoolParentAssociation,
    // A pupil item names the pupil and carries its class in schoolClassName.
    className = if (InventoryItemType.get(itemType) == InventoryItemType.PUPIL) schoolClassName else name,
    pupilName = if (InventoryItemType.get(itemType) == InventoryItemType.PUPIL) name else null,
    organizationName = schoolName
)
