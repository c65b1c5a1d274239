/*
 * Defines teacher queries whose default bodies throw UnsupportedOperationException, so each source
 * overrides only what it supports.
 */
package com.renvirix.data.source.teachers

import com.renvirix.data.entities.Teachers

interface TeachersDataSource {
    suspend fun getTeachersByClassId(classId: String): List<Teachers> {
        throw UnsupportedOperationException()
    }

    suspend fun getTeachersToSchool(): List<Teachers> {
        throw UnsupportedOperationException()
    }
}
