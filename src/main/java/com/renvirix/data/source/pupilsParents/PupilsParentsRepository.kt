/*
 * Declares the repository query for a class's parent list; its force and clear flags both default
 * to false.
 */
package com.renvirix.data.source.pupilsParents

import com.renvirix.data.entities.PupilsParents

interface PupilsParentsRepository {
    suspend fun getOpenForParentDiscussionParentsByClassId(classId: String, force: Boolean = false, clear: Boolean = false): List<PupilsParents>
}
