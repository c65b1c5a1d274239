package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the PupilsLists table: a checklist of pupils of a class, shared with colleagues
 * according to shareMode.
 */
data class PupilsLists(
    var id: String? = null,
    var schoolClassId: String? = null,
    var name: String? = null,
    var shareMode: ShareMode = ShareMode.NOT_SHARED,
    var pupilsCount: Int = 0,
    var checkedPupilsCount: Int = 0,
    var creatorFullName: String? = null,
    var active: Boolean = true,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedAt: Date? = null,
    var updatedBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null
) {
    enum class ShareMode {
        NOT_SHARED,
        READ_ONLY,
        FULL_ACCESS
    }
}
