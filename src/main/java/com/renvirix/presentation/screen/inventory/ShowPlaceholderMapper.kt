/*
 * Maps an inventory list to true when it is empty, so the placeholder shows.
 */
package com.renvirix.presentation.screen.inventory

import com.renvirix.presentation.model.inventory.InventoryItem

object ShowPlaceholderMapper : (List<InventoryItem>) -> Boolean {

    override fun invoke(it: List<InventoryItem>) = it.isEmpty()
}
