/*
 * Callbacks for an inventory item click, its calendar click, and a school-info click by id.
 */
package com.renvirix.ui.listeners

import com.renvirix.data.entities.BaseInventoryItem

interface OnMenuItemClickListener {
    fun onItemClicked(inventoryItem: BaseInventoryItem)
    fun onCalendarClicked(inventoryItem: BaseInventoryItem)
    fun onSchoolInfoClicked(schoolId: String)
}
