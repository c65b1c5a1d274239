/*
 * Plain holder for a school's identity, address, tutoring eligibility and the SSO providers
 * offered during registration.
 */
package com.renvirix.data.model.registration

import com.renvirix.data.enums.SsoService

data class OrganizationInfo(
    val name: String,
    val address: String,
    val schoolId: String,
    val postCode: String,
    val city: String,
    val country: String,
    val freeTutoringEligible: Boolean,
    val registrationAvailableSsoProviders: List<SsoService>,
)
