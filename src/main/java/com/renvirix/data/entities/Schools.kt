package com.renvirix.data.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A row of the synced Schools table. country is the country code; countryNativeName its name in
 * the country's own language.
 */
@Parcelize
data class Schools(
    var id: String = "",
    var name: String = "",
    var address: String = "",
    var postCode: String = "",
    var city: String = "",
    var country: String = "",
    var countryNativeName: String = "",
    var freeTutoringEligible: Boolean = false,
    var availableSsoProviders: List<String> = emptyList(),
    var isSchoolHasSpecialLicense: Boolean = false,
    var translationsAllowed: Boolean = false,
    var translationService: String? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var deleted: Boolean = false,
    var version: String? = null
) : Parcelable {

    fun isTranslationAllowed(): Boolean = translationsAllowed
}
