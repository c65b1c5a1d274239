/*
 * Request body for creating a lead, where all eight fields are required non-null strings that
 * every caller must supply.
 */
package com.renvirix.data.entities.registration.request

data class CreateLeadBody(
        val email: String,
        val firstName: String,
        val lastName: String,
        val phoneNumber: String,
        val language: String,
        val trialSessionSubject: String,
        val applicationType: String,
        val actorType: String,
)
