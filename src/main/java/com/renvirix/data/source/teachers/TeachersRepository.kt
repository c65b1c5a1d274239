/*
 * Declares the two teacher lookups; force defaults to false when callers omit it.
 */
package com.renvirix.data.source.teachers

import com.renvirix.data.entities.Teachers

interface TeachersRepository {
    suspend fun getTeachersByClassId(classId: String, force: Boolean = false): List<Teachers>

    suspend fun getTeachersToSchool(force: Boolean = false): List<Teachers>

}
