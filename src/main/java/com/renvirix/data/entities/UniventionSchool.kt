package com.renvirix.data.entities

/**
 * A school found in the Univention directory; idpHint names its identity provider.
 */
data class UniventionSchool(
    val id: String?,
    val idpHint: String,
    val address: String,
    val city: String,
    val country: String,
    val name: String,
    val postCode: String
)
