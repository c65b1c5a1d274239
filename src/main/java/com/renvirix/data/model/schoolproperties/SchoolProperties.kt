package com.renvirix.data.model.schoolproperties

import java.util.Date

/**
 * A row of the synced SchoolProperties table: whether a module (SchoolPropertiesType's moduleKey)
 * is switched on for a school.
 */
data class SchoolProperties(
    var id: String = "",
    var schoolId: String? = null,
    var moduleKey: String = "",
    var active: Boolean = true,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
)
