/*
 * Maps a FoxServicesCategory to a ServicesCategoryItem, keeping its id and raw key.
 */
@file:JvmName("ServicesCategoryItemKt")

package com.renvirix.presentation.model.foxservices

import com.renvirix.data.entities.FoxServicesCategory

fun FoxServicesCategory.toCategoryItem(): ServicesCategoryItem {
    val id = this.id
    // Matching ignores case: "apps" gives APPS, and an unmatched "Other" also gives APPS while
    // categoryKey keeps "Other".
    val category =
        ServicesCategory.values().find { it.value.equals(this.categoryKey, true) } ?: ServicesCategory.APPS
    return ServicesCategoryItem(categoryId = id, category, this.categoryKey)
}
