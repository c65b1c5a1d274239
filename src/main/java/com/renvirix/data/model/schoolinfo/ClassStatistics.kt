package com.renvirix.data.model.schoolinfo

/**
 * Head counts of a class.
 */
data class ClassStatistics(
    val schoolId: String?,
    val pupilsCount: Int,
    val parentsCount: Int,
    val teachersCount: Int
)
