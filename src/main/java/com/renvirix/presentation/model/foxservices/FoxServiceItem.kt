/*
 * Holds one service's display data for the presentation layer. Every field except the category has
 * an empty, false or null default, so partial instances can be built.
 */
package com.renvirix.presentation.model.foxservices

import com.renvirix.domain.model.AppsCategoryItem
import java.io.File

data class FoxServiceItem(
    val categoryType: ServicesCategory,
    val title: String = "",
    val description: String = "",
    val serviceId: String = "",
    val defaultTitle: String = "",
    val defaultDescription: String = "",
    val serviceUrl: String = "",
    val categoryId: String = "",
    val country: String = "",
    val serviceUrlNoConsent: String = "",
    val isRequestConsent: Boolean = false,
    val image: File? = null,
    val appsCategory: AppsCategoryItem? = null
)
