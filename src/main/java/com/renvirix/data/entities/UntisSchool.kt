package com.renvirix.data.entities

/**
 * A school found in the Untis directory; tenantId and untisName sign in to it.
 */
data class UntisSchool(
    val id: String?,
    val tenantId: String,
    val untisName: String,
    val address: String,
    val city: String,
    val country: String,
    val name: String,
    val postCode: String
)
