/*
 * Converts data-layer Inventory entities into the presentation InventoryItem variants for classes,
 * pupils, schools and holders, and finds a group by school id. The mappers turn null strings into
 * empty ones, resolve enum fields through their get lookups and build values such as the logo URL
 * from the picture id. The school mapper also parses a comma-separated organization type string.
 */
package com.renvirix.domain.model

import com.renvirix.data.entities.Inventory
import com.renvirix.data.entities.SchoolClasses
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.enums.SchoolOrganizationType
import com.renvirix.presentation.model.inventory.InventoryItem

/**
 * Returns the first group whose schoolId equals the given id; a null id matches nothing, not even
 * groups whose schoolId is null.
 */
fun getGroupFromListBySchoolId(list: List<InventoryGroup>, schoolId: String?): InventoryGroup? {
    list.forEach {
        if (schoolId != null && it.schoolId == schoolId) {
            return it
        }
    }
    return null
}

/**
 * A null unread flag becomes false, while migrationPending must be non-null or the !! throws a
 * NullPointerException.
 */
fun Inventory.toClassItem(): InventoryItem.Class {
    return InventoryItem.Class(
        id = id,
        name = name.orEmpty(),
        colorCode = colorCode.orEmpty(),
        hasUnreadMessages = hasUnreadMessages ?: false,
        purchasedFeatureType = PurchasedFeatureType.get(this.purchasedFeature),
        schoolClassPictureUrl = SchoolClasses.getLogoUrl(schoolClassPictureId).orEmpty(),
        isActive = isActive,
        isTeamClass = isTeamClass,
        itemType = itemType.orEmpty(),
        migrationPending = migrationPending!!,
        isHolderClass = isHolderClass,
        schoolId = schoolId.orEmpty(),
        organizationParticipantsType = OrganizationParticipantsType.get(organizationParticipantsType),
    )
}

/**
 * Unlike the class mapper, this carries the class name and class id, and has no feature, item type
 * or migration fields.
 */
fun Inventory.toPupilItem(): InventoryItem.Pupil {
    return InventoryItem.Pupil(
        id = id,
        name = name.orEmpty(),
        schoolClassName = schoolClassName.orEmpty(),
        colorCode = colorCode.orEmpty(),
        hasUnreadMessages = hasUnreadMessages ?: false,
        schoolClassPictureUrl = SchoolClasses.getLogoUrl(schoolClassPictureId).orEmpty(),
        isActive = isActive,
        schoolClassId = schoolClassId,
        schoolId = schoolId.orEmpty(),
        organizationParticipantsType = OrganizationParticipantsType.get(organizationParticipantsType)
    )
}

/**
 * hasUnreadNews must be non-null here; the organization type string is expanded into a list, and
 * null stays null.
 */
fun Inventory.toSchoolItem(): InventoryItem.School {
    return InventoryItem.School(
        id = id,
        name = name.orEmpty(),
        canCreateClass = isCanCreateClasses,
        colorCode = colorCode.orEmpty(),
        isFoxAdmin = isFoxAdmin,
        purchasedFeatureType = PurchasedFeatureType.get(this.purchasedFeature),
        itemType = itemType.orEmpty(),
        isTestOrganization = isTestOrganization,
        isHolderOrganisation = isHolderOrganization,
        schoolId = schoolId.orEmpty(),
        organizationParticipantsType = OrganizationParticipantsType.get(organizationParticipantsType),
        hasUnreadNews = hasUnreadNews!!,
        schoolOrganizationType = schoolOrganizationType.toSchoolOrgTypeList()
    )
}

fun String?.toSchoolOrgTypeList(): List<SchoolOrganizationType>? {
    if (this == null) return null

    // Each comma-separated token is trimmed before lookup, so "A, B" resolves "A" and then "B" in
    // that order.
    return this.split(",")
        .map { it.trim() }
        .map { type ->
            SchoolOrganizationType.get(type)
        }
}

/**
 * Like the school mapper but without the test flag or the organization type list; hasUnreadNews
 * must again be non-null.
 */
fun Inventory.toSchoolHolder(): InventoryItem.Holder {
    return InventoryItem.Holder(
        id = id,
        name = name.orEmpty(),
        colorCode = colorCode.orEmpty(),
        canCreateClass = isCanCreateClasses,
        purchasedFeatureType = PurchasedFeatureType.get(this.purchasedFeature),
        itemType = itemType.orEmpty(),
        isHolderOrganisation = isHolderOrganization,
        isFoxAdmin = isFoxAdmin,
        schoolId = schoolId.orEmpty(),
        organizationParticipantsType = OrganizationParticipantsType.get(organizationParticipantsType),
        hasUnreadNews = hasUnreadNews!!,
    )
}
