/*
 * Converts a Schools entity into OrganizationInfo, copying fields across and turning provider
 * strings into SsoService constants.
 */
@file:JvmName("OrganizationInfoKt")

package com.renvirix.data.model.registration

import com.renvirix.data.entities.Schools
import com.renvirix.data.enums.SsoService

/**
 * Country comes from countryNativeName; provider order follows availableSsoProviders, repeated
 * strings stay repeated, and the first matching constant in declaration order wins.
 */
fun Schools.toOrganizationInfo() = OrganizationInfo(
    name = name,
    address = address,
    schoolId = id,
    postCode = postCode,
    city = city,
    country = countryNativeName,
    freeTutoringEligible = freeTutoringEligible,
    // Providers without a matching SsoService are dropped
    registrationAvailableSsoProviders = availableSsoProviders
        .mapNotNull { value -> SsoService.values().firstOrNull { it.value == value } },
)
