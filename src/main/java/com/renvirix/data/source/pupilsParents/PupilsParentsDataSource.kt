/*
 * Declares how parent lists are fetched or dropped per class; each method throws
 * UnsupportedOperationException by default, so an implementation overrides only the calls it
 * supports.
 */
package com.renvirix.data.source.pupilsParents

import com.renvirix.data.entities.PupilsParents

interface PupilsParentsDataSource {
    suspend fun getOpenForParentDiscussionParentsByClassId(classId: String): List<PupilsParents> =
        throw UnsupportedOperationException()

    suspend fun getOpenForParentDiscussionParentsByClassIdWithClear(classId: String): List<PupilsParents> =
        throw UnsupportedOperationException()

    suspend fun dropDatabasePupilsParents(classId: String) {
        throw UnsupportedOperationException()
    }
}
