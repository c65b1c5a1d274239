package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced SchoolClassesShort table: id and name of a class of a school.
 */
data class SchoolClassesShort(
    var id: String = "",
    var name: String? = null,
    var schoolId: String? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
