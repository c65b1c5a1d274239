package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced FoxServices table: an external service offered in a category and country.
 * titles and descriptions hold JSON objects of texts keyed by language code.
 */
data class FoxServices(
    var id: String = "",
    var categoryId: String? = null,
    var country: String? = null,
    var defaultTitle: String? = null,
    var defaultDescription: String? = null,
    var titles: String? = null,
    var descriptions: String? = null,
    var serviceUrl: String? = null,
    var serviceUrlNoConsent: String? = null,
    var isRequestConsent: Boolean = false,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
