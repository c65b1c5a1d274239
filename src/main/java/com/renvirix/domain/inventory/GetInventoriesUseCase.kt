/*
 * Builds the flat, ordered list of inventory rows shown to the user from the inventories the
 * repository returns for one application type. Inventories are bucketed into one InventoryGroup
 * per school id. The groups are sorted, then split into holder groups and the remaining groups.
 * getOrderedList turns each group into typed InventoryItem rows, and holder groups are always
 * listed ahead of the others.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.entities.Inventory
import com.renvirix.data.entities.InventoryItemType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.InventoryGroup
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.getGroupFromListBySchoolId
import com.renvirix.domain.model.toClassItem
import com.renvirix.domain.model.toPupilItem
import com.renvirix.domain.model.toSchoolHolder
import com.renvirix.domain.model.toSchoolItem
import com.renvirix.presentation.model.inventory.InventoryItem

class GetInventoriesUseCase(private val inventoryRepository: InventoryRepository) :
    BaseUseCase<List<InventoryItem>, GetInventoriesUseCase.Params>() {

    /**
     * withSync and withCleanUp go straight to the repository; isBasicSubscription only controls
     * the filtering done here.
     */
    data class Params(
        val withSync: Boolean = false,
        val withCleanUp: Boolean = true,
        val isBasicSubscription: Boolean = false
    )

    override suspend fun run(params: Params): Result<List<InventoryItem>> {
        var inventories =
            inventoryRepository.getInventories(params.withSync, params.withCleanUp, APPLICATION_TYPE)

        val withoutHolder = params.isBasicSubscription

        /**
         * On a basic subscription, holder organizations named exactly "Holder" are dropped;
         * everything else is copied over in order.
         */
        if (withoutHolder) {
            val withoutHolderList = mutableListOf<Inventory>()

            inventories.forEach {
                if (it.itemType == InventoryItemType.HOLDER_ORGANIZATION.value && it.name == "Holder") {
                } else {
                    withoutHolderList.add(it)
                }
            }

            inventories = withoutHolderList
        }

        // Keeps every inventory whose school id occurs in the list
        val filteredList = inventories.filter { inventory ->
            inventories.any { it.schoolId == inventory.schoolId }
        }

        val groupList = mutableListOf<InventoryGroup>()
        filteredList.forEach {
            val id = it.schoolId
            // Groups are created on first sight of a school id, so each group keeps its
            // inventories in repository order.
            var group = getGroupFromListBySchoolId(groupList, id)

            if (group == null) {
                group = InventoryGroup()

                groupList.add(group)
            }

            if (it.itemType == InventoryItemType.SCHOOL.value) {
                group.schoolInventory = it
            }

            // School and holder-organization entries both become the group's schoolInventory, and
            // whichever comes later in the list wins.
            if (it.itemType == InventoryItemType.HOLDER_ORGANIZATION.value) {
                group.schoolInventory = it
            }

            group.addInventory(it)
        }

        /**
         * Groups with isFoxAdmin true come first, and ties are ordered by schoolName.
         */
        groupList.sortWith(compareByDescending<InventoryGroup> { it.isFoxAdmin }.thenBy { it.schoolName })

        val headerList = mutableListOf<InventoryGroup>()
        val emptyStateList = mutableListOf<InventoryGroup>()

        groupList.forEach {
            val firstInventory = it.inventoryList[0]

            // A group's section depends only on its first inventory, and holder groups whose first
            // entry is basic are left out entirely.
            if (firstInventory.isHolderOrganization || firstInventory.isHolderClass) {
                if (!firstInventory.isBasic) {
                    emptyStateList.add(it)
                }
            } else {
                headerList.add(it)
            }
        }

        val emptyStateOrderedList = getOrderedList(emptyStateList)
        val headerOrderedList = getOrderedList(headerList)
        val resultList = emptyStateOrderedList + headerOrderedList

        return Result.Success.Value(resultList)

    }

    private fun getOrderedList(items: MutableList<InventoryGroup>): List<InventoryItem> {
        val resultList = mutableListOf<InventoryItem>()
        items.forEach { inventoryGroup ->
            val listItems = mutableListOf<InventoryItem>()

            // A group with one entry gets either a school row plus an EmptyState placeholder with
            // id "placeHolder" + schoolId and a colour falling back to "", or just a holder row.
            if (inventoryGroup.inventoryList.size < 2) {
                if (!inventoryGroup.inventoryList[0].isHolderOrganization) {
                    listItems.add(inventoryGroup.inventoryList[0].toSchoolItem())

                    val listItem = InventoryItem.EmptyState(
                        "placeHolder${inventoryGroup.schoolId}",
                        inventoryGroup.schoolInventory?.colorCode ?: "",
                        false,
                        inventoryGroup.schoolId ?: ""
                    )

                    listItems.add(listItem)
                } else {
                    listItems.add(inventoryGroup.inventoryList[0].toSchoolHolder())
                }

            } else {
                // Booleans sort false before true, so for example a school entry, then a holder
                // organization, then team classes, then other classes, then pupils. Within each of
                // these, active entries come before inactive ones, then entries are ordered by
                // name and lower-cased class name.
                inventoryGroup.inventoryList.sortedWith(
                    compareByDescending<Inventory> {
                        it.itemType == InventoryItemType.SCHOOL.value
                    }.thenByDescending {
                        it.itemType == InventoryItemType.HOLDER_ORGANIZATION.value
                    }.thenByDescending {
                        it.isTeamClass
                    }.thenBy {
                        it.itemType == InventoryItemType.PUPIL.value
                    }.thenByDescending {
                        it.isActive
                    }.thenBy { it.name }.thenBy { it.schoolClassName.lowercase() }
                ).forEach {
                    listItems.add(
                        when (it.itemType) {
                            InventoryItemType.SCHOOL.value -> it.toSchoolItem()
                            InventoryItemType.CLASS.value -> it.toClassItem()
                            InventoryItemType.PUPIL.value -> it.toPupilItem()

                            InventoryItemType.HOLDER_ORGANIZATION.value -> it.toSchoolHolder()
                            else -> null
                        } ?: return@forEach
                    )
                }
            }
            resultList.addAll(listItems)
        }
        return resultList
    }

    companion object {
        /**
         * Sent to the repository so that only inventories of this application type are fetched.
         */
        const val APPLICATION_TYPE = "SchoolFox"
    }
}
