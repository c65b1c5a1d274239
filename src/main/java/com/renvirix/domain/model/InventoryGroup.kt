/*
 * Collects inventory entries for one school and exposes school-level values from an explicitly set
 * school entry, falling back to the first added entry when none is set.
 */
package com.renvirix.domain.model

import com.renvirix.data.entities.Inventory

class InventoryGroup {

    private var _schoolInventory: Inventory? = null

    private val _inventoryList: MutableList<Inventory> = mutableListOf()

    var schoolInventory: Inventory?
        get() = _schoolInventory ?: _inventoryList.firstOrNull()
        set(value) {
            _schoolInventory = value
        }

    /**
     * Returns a copy, so callers cannot change the internal list.
     */
    val inventoryList: List<Inventory>
        get() = _inventoryList.toList()

    val isFoxAdmin: Boolean get() = schoolInventory?.isFoxAdmin ?: false

    val schoolId: String? get() = schoolInventory?.schoolId
        ?: _inventoryList.firstOrNull()?.schoolId

    fun getOrganizationParticipantsType(): String? = schoolInventory?.organizationParticipantsType
        ?: _inventoryList.firstOrNull()?.organizationParticipantsType

    /**
     * Falls back to an empty string when no entry has a school name.
     */
    val schoolName: String get() = schoolInventory?.schoolName
        ?: _inventoryList.firstOrNull()?.schoolName
        ?: ""

    fun addInventory(inventory: Inventory) {
        _inventoryList.add(inventory)
    }
}
