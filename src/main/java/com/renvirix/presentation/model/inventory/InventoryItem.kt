/*
 * Models the rows of an inventory list as a closed set of variants: schools, classes, holders,
 * pupils and an empty placeholder. Each variant carries an id, an owning schoolId, optional
 * organization types and a selection flag. List code can read these shared fields through the base
 * type without checking which variant it holds. isSelected is a val that defaults to false, so
 * changing it means making a copy. A few flags and the prohibited-properties list are var and can
 * change on an existing instance.
 */
package com.renvirix.presentation.model.inventory

import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.PurchasedFeatureType
import com.renvirix.data.enums.SchoolOrganizationType
import com.renvirix.data.model.schoolproperties.SchoolProperties

/**
 * Being sealed, a when over InventoryItem can be checked for exhaustiveness at compile time.
 */
sealed class InventoryItem {

    abstract val id: String

    abstract val schoolId: String

    /**
     * Every variant defaults this to null, which is distinct from an empty list.
     */
    abstract val schoolOrganizationType: List<SchoolOrganizationType>?

    abstract val isSelected: Boolean

    /**
     * isHolderOrganisation and listSchoolProhibitedProperties are var, and data-class equals and
     * hashCode include them, so setting them in place changes how this instance compares.
     */
    data class School (
        override val id: String,
        val name: String,
        val canCreateClass: Boolean,
        val colorCode: String,
        val isFoxAdmin: Boolean,
        val purchasedFeatureType: PurchasedFeatureType,
        val itemType: String,
        val isTestOrganization: Boolean,
        var isHolderOrganisation: Boolean,
        override val schoolId: String,
        val organizationParticipantsType: OrganizationParticipantsType?,
        override val isSelected: Boolean = false,
        var listSchoolProhibitedProperties: List<SchoolProperties>? = null,
        val hasUnreadNews: Boolean,
        override val schoolOrganizationType: List<SchoolOrganizationType>? = null
    ): InventoryItem()


    /**
     * isHolderClass and listSchoolProhibitedProperties are var, so they can change after
     * construction while the other fields need a copy.
     */
    data class Class (
        override val id: String,
        val name: String,
        val colorCode: String,
        val hasUnreadMessages: Boolean,
        val purchasedFeatureType: PurchasedFeatureType,
        val schoolClassPictureUrl: String,
        val isActive: Boolean,
        val isTeamClass: Boolean,
        val itemType: String,
        val migrationPending: Boolean,
        var listSchoolProhibitedProperties: List<SchoolProperties>? = null,
        var isHolderClass:Boolean,
        override val isSelected: Boolean = false,
        override val schoolId: String,
        val organizationParticipantsType: OrganizationParticipantsType?,
        override val schoolOrganizationType: List<SchoolOrganizationType>? = null
    ): InventoryItem()


    /**
     * Has the same fields as School except isTestOrganization.
     */
    data class Holder (
        override val id: String,
        val name: String,
        val colorCode: String,
        val canCreateClass: Boolean,
        val purchasedFeatureType: PurchasedFeatureType,
        val itemType: String,
        var isHolderOrganisation: Boolean,
        val isFoxAdmin: Boolean,
        override val schoolId: String,
        val organizationParticipantsType: OrganizationParticipantsType?,
        override val isSelected: Boolean = false,
        var listSchoolProhibitedProperties: List<SchoolProperties>? = null,
        val hasUnreadNews: Boolean,
        override val schoolOrganizationType: List<SchoolOrganizationType>? = null
    ): InventoryItem()


    /**
     * Holds both its class's id and name beside the shared schoolId.
     */
    data class Pupil (
        override val id: String,
        val name: String,
        val schoolClassName:String,
        val colorCode: String,
        val hasUnreadMessages: Boolean,
        val schoolClassPictureUrl: String,
        val isActive: Boolean,
        val schoolClassId: String,
        var listSchoolProhibitedProperties: List<SchoolProperties>? = null,
        override val isSelected: Boolean = false,
        override val schoolId: String,
        val organizationParticipantsType: OrganizationParticipantsType?,
        override val schoolOrganizationType: List<SchoolOrganizationType>? = null
    ): InventoryItem()


    /**
     * Carries only the shared fields plus a color code.
     */
    data class EmptyState (
        override val id: String,
        val colorCode: String,
        override val isSelected: Boolean = false,
        override val schoolId: String,
        override val schoolOrganizationType: List<SchoolOrganizationType>? = null
    ): InventoryItem()


}
