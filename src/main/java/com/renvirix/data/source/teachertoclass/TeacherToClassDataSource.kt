/*
 * Declares the suspend lookups and the one save for teacher-to-class records, keyed by class,
 * school or user id; callers can rely only on the methods that a given implementation overrides.
 */
package com.renvirix.data.source.teachertoclass

import com.renvirix.data.entities.Principals
import com.renvirix.data.entities.TeacherToClasses

// Every operation is optional; a source that does not override one throws UnsupportedOperationException.
interface TeacherToClassDataSource {
    /**
     * Returns one record for the class, whereas getTeachersToClass returns a list.
     */
    suspend fun getTeacherToClasses(classId: String): TeacherToClasses {
        throw UnsupportedOperationException()
    }

    suspend fun getTeacherToClassByUserId(classId: String, userId: String): TeacherToClasses {
        throw UnsupportedOperationException()
    }

    suspend fun saveTeacherToClass(classId: String, teacherToClass: TeacherToClasses) {
        throw UnsupportedOperationException()
    }

    suspend fun getTeachersToClass(classId: String): List<TeacherToClasses> {
        throw UnsupportedOperationException()
    }

    /**
     * Principals come back as TeacherToClasses here, unlike getPrincipalsToSchool, which returns
     * the separate Principals type.
     */
    suspend fun getTeachersAndPrincipalsToClass(classId: String): List<TeacherToClasses> {
        throw UnsupportedOperationException()
    }

    suspend fun getPrincipalsToSchool(schoolId: String): List<Principals> {
        throw UnsupportedOperationException()
    }

    /**
     * Takes userId before schoolId, the reverse of the classId-first order used by
     * getTeacherToClassByUserId.
     */
    suspend fun getTeacherClassesByUserId(userId: String, schoolId: String): List<TeacherToClasses> {
        throw UnsupportedOperationException()
    }

    suspend fun getOpenForParentDiscussionTeachersByClassId(classId: String): List<TeacherToClasses> {
        throw UnsupportedOperationException()
    }
}
