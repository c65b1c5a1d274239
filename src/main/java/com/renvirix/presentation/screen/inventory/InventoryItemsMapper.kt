/*
 * Filters and decorates inventory items for display. It takes a three-element list: the items, the
 * selected item id and the school properties. A first pass drops "Holder" classes whose modules
 * are all switched off. A map pass marks the selected item and attaches the school's module
 * properties. A last pass removes team classes, Holder classes and holder-organization schools
 * that carry too many such properties.
 */
package com.renvirix.presentation.screen.inventory

import com.renvirix.data.entities.InventoryItemType
import com.renvirix.data.enums.SchoolPropertiesType
import com.renvirix.data.model.schoolproperties.SchoolProperties
import com.renvirix.presentation.model.inventory.InventoryItem

object InventoryItemsMapper : Function1<List<*>, List<InventoryItem>> {

    override fun invoke(data: List<*>): List<InventoryItem> {
        // The casts are unchecked. The elements must be, in this order, the item list, the
        // selected id String and the property list. A list with fewer than three elements throws
        // IndexOutOfBoundsException, and a non-String id throws ClassCastException.
        val inventoryItems = data[0] as List<InventoryItem>
        val selectedItemId = data[1] as String
        val schoolProperties = data[2] as List<SchoolProperties>

        val filteredInventoryItems = inventoryItems.filter { item ->
            val schoolPropertyItemList = schoolProperties.filter {
                // Properties are matched to an item only through its schoolId, so items from
                // different schools never share entries.
                it.schoolId == item.schoolId
            }

            // Only a Class named exactly "Holder" counts here. An InventoryItem.Holder instance
            // does not.
            val className = (item as? InventoryItem.Class)?.name
            val isHolder = className == "Holder"
            val isTeamClass = item is InventoryItem.Class && item.isTeamClass

            // evaluated for team classes, but the filter result depends only on the holder check below
            if (isTeamClass) {
                val isTeamActive = schoolPropertyItemList.firstOrNull {
                    it.moduleKey == SchoolPropertiesType.TEAM.moduleKey
                }?.active ?: true

                val isFoxServiceActive = schoolPropertyItemList.firstOrNull {
                    it.moduleKey == SchoolPropertiesType.FOX_SERVICES.moduleKey
                }?.active ?: true

                val isConversationsActive = schoolPropertyItemList.firstOrNull {
                    it.moduleKey == SchoolPropertiesType.CONVERSATIONS.moduleKey
                }?.active ?: true

                val isDriveActive = schoolPropertyItemList.firstOrNull {
                    it.moduleKey == SchoolPropertiesType.FOX_DRIVE.moduleKey
                }?.active ?: true

                val isAttendancesActive = schoolPropertyItemList.firstOrNull {
                    it.moduleKey == SchoolPropertiesType.ATTENDANCES.moduleKey
                }?.active ?: true

                isTeamActive &&
                        !isFoxServiceActive &&
                        !isConversationsActive &&
                        !isDriveActive &&
                        !isAttendancesActive
            }

            // The if expression is the lambda's last value, so it alone decides the filter. Any
            // item that is not a Holder class is kept.
            if (isHolder) {
// filter "Holder" if it is not active
                val isConversationsActive = schoolPropertyItemList.firstOrNull {
                    it.moduleKey == SchoolPropertiesType.CONVERSATIONS.moduleKey
                }?.active ?: true

                val isDriveActive = schoolPropertyItemList.firstOrNull {
                    it.moduleKey == SchoolPropertiesType.FOX_DRIVE.moduleKey
                }?.active ?: true

                val isAttendancesActive = schoolPropertyItemList.firstOrNull {
                    it.moduleKey == SchoolPropertiesType.ATTENDANCES.moduleKey
                }?.active ?: true

                isConversationsActive || isDriveActive || isAttendancesActive
            } else {
                true
            }
        }


        // Each item is copied, so the input items keep their original selection flag and property
        // list.
        return filteredInventoryItems.map { item ->
            val isSelected = item.id == selectedItemId
            val className = (item as? InventoryItem.Class)?.name
            val isHolder = className == "Holder"
            val properties = schoolProperties.filter {
                it.schoolId == item.schoolId
            }

            when (item) {
                is InventoryItem.Class -> {
                    // These filters match on module key alone and ignore the active flag. For
                    // example, a non-Holder class whose school has FOX_DRIVE, TEAM and ATTENDANCES
                    // entries keeps two of them.
                    val activeProperties = if (!isHolder) {
                        properties.filter {
                            it.moduleKey == SchoolPropertiesType.FOX_DRIVE.moduleKey ||
                                it.moduleKey == SchoolPropertiesType.FOX_SERVICES.moduleKey ||
                                it.moduleKey == SchoolPropertiesType.ATTENDANCES.moduleKey ||
                                it.moduleKey == SchoolPropertiesType.CONVERSATIONS.moduleKey
                        }
                    } else {
// only FOX_DRIVE is kept in case of holder
                        properties.filter {
                            it.moduleKey == SchoolPropertiesType.FOX_DRIVE.moduleKey
                        }
                    }
                    // The kept entries become listSchoolProhibitedProperties, which the final
                    // filterNot counts.
                    item.copy(isSelected = isSelected, listSchoolProhibitedProperties = activeProperties)
                }

                is InventoryItem.School -> item.copy(isSelected = isSelected, listSchoolProhibitedProperties = properties)

                is InventoryItem.EmptyState -> item.copy(isSelected = isSelected)

                is InventoryItem.Holder -> item.copy(isSelected = isSelected, listSchoolProhibitedProperties = properties)

                is InventoryItem.Pupil -> item.copy(isSelected = isSelected, listSchoolProhibitedProperties = properties)

            }
        }.filterNot { inventoryItem ->
            /* filter removes team Class item if it has at least 4 prohibited properties
            (FOX_SERVICES, CONVERSATIONS, FOX_DRIVE, ATTENDANCES)
             */
            val isAllowedPropertyNotUsed = inventoryItem is InventoryItem.Class &&
                inventoryItem.isTeamClass && inventoryItem.listSchoolProhibitedProperties!!.size >= 4
            // The name is checked again because this pass sees the mapped copy, not the first
            // pass's local values.
            val className = (inventoryItem as? InventoryItem.Class)?.name
            val isHolder = className == "Holder"

            /* filter HOLDER_ORGANIZATION school if it has at least 2 prohibited properties
             */

            val isHolderProhibited = inventoryItem is InventoryItem.School &&
                inventoryItem.itemType == InventoryItemType.HOLDER_ORGANIZATION.value &&
                inventoryItem.listSchoolProhibitedProperties!!.size >= 2

            // A Holder class keeps only FOX_DRIVE entries after mapping, so it reaches two only
            // when its school has at least two FOX_DRIVE entries. A team class with one entry for
            // each of its four keys reaches 4 and is removed by the first condition.
            val isHolderNotUsed = inventoryItem is InventoryItem.Class &&
                    isHolder && inventoryItem.listSchoolProhibitedProperties!!.size >= 2

            /* filter removes "Holder" class if it has at least 2 prohibited properties
             */
            isAllowedPropertyNotUsed || isHolderProhibited || isHolderNotUsed
        }
    }
}
