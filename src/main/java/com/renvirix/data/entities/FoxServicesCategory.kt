package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced FoxServicesCategory table; categoryKey names the category
 * (ServicesCategory's value).
 */
data class FoxServicesCategory(
    var id: String = "",
    var categoryKey: String = "",
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
