/*
 * Mutable model holding a class register's class, school and audit fields. Every property is a
 * var, so a holder can change it in place.
 */
package com.renvirix.data.entities.classregister.response

import java.util.Date

/**
 * Only schoolId, classId, className, schoolYearStart, createdAt, updatedAt, version and isActive
 * lack defaults and must be passed. updatedAt must be given but may be null. isApproved is a
 * String here.
 */
data class ClassRegisterCommonModel(
    var schoolId: String,
    var classId: String,
    var className: String,
    var schoolYearStart: Int,
    var isApproved: String = "",
    var schoolTypeIdentifier: Int = 0,
    var schoolName: String = "",
    var schoolAddress: String = "",
    var schoolPostCode: String = "",
    var schoolCity: String = "",
    var schoolCountry: String = "",
    var schoolOrganizationType: String? = "",
    var id: String = "00000000-0000-0000-0000-000000000000",
    var createdAt: Date,
    var createdBy: String = "",
    var updatedAt: Date?,
    var updatedBy: String = "",
    var deleted: Boolean = false,
    var version: String,
    var isActive: Boolean,
)
