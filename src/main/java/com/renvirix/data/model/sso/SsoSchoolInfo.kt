/*
 * Models a school offered for single sign-on as a sealed Parcelable hierarchy with two variants
 * that share address, city, country, name and postcode and differ in the extra identifiers they
 * carry.
 */
package com.renvirix.data.model.sso

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SsoSchoolInfo(
    open val address: String,
    open val city: String,
    open val country: String,
    open val name: String,
    open val postCode: String
) : Parcelable {

    @Parcelize
    data class UniventionSchoolInfo(
        val schoolId: String?,
        val idpHint: String,
        override val address: String,
        override val city: String,
        override val country: String,
        override val name: String,
        override val postCode: String
    ) : SsoSchoolInfo(address, city, country, name, postCode)

    /**
     * In both variants schoolId is nullable while the other identifiers are required.
     */
    @Parcelize
    data class UntisSchoolInfo(
        val schoolId: String?,
        val tenantId: String,
        val untisName: String,
        override val address: String,
        override val city: String,
        override val country: String,
        override val name: String,
        override val postCode: String
    ) : SsoSchoolInfo(address, city, country, name, postCode)
}
