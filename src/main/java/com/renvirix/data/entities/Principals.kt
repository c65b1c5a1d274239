package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced Principals table: a principal of a school, by user.
 */
data class Principals(
    var id: String = "",
    var userId: String? = null,
    var schoolId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
