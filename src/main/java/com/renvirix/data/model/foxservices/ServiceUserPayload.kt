/*
 * Holds a user's name, contact details and notes as required non-null strings.
 */
package com.renvirix.data.model.foxservices

data class ServiceUserPayload(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phone: String,
    val notes: String
)
