/*
 * Mirrors the data source's operations but declares no method bodies, so every implementation must
 * supply all of them; most reads also add a force flag.
 */
package com.renvirix.data.source.teachertoclass

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses

interface TeacherToClassRepository {
    /**
     * Neither this read nor the save below takes a force flag.
     */
    suspend fun getTeacherToClasses(classId: String): TeacherToClasses

    suspend fun getTeacherToClassByUserId(classId: String, userId: String, force: Boolean = false): TeacherToClasses

    suspend fun saveTeacherToClass(classId: String, teacherToClass: TeacherToClasses)

    suspend fun getTeachersToClass(classId: String, force: Boolean = false): List<TeacherToClasses>

    suspend fun getTeachersAndPrincipalsToClass(classId: String, force: Boolean = false): List<TeacherToClasses>

    suspend fun getPrincipalsToSchool(schoolId: String, force: Boolean = false): List<Principals>

    /**
     * Here and in the next method force has no default value, so callers must always pass it.
     */
    suspend fun getTeacherClassesByUserId(userId: String, schoolId: String, force: Boolean): List<TeacherToClasses>

    suspend fun getOpenForParentDiscussionTeachersByClassId(classId: String, force: Boolean): List<TeacherToClasses>
}
