/*
 * Holds one class row from sync and turns its raw strings into typed answers. The two organization
 * type properties and the four plan checks parse their string again on every read, so a change to
 * the string field shows at once. getLogoUrl builds a picture address from a picture id. Parcelize
 * lets the whole row, including the teacher id array, be passed between screens.
 */
package com.renvirix.data.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import com.renvirix.data.enums.PurchasedFeatureType
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A row of the synced SchoolClasses table. The plan (Basic, Plus, PlusDemo, Max) comes as
 * purchasedFeature; the organization types arrive as their wire values.
 */
@Parcelize
data class SchoolClasses(
    var id: String? = null,
    var name: String? = null,
    var schoolId: String? = null,
    var schoolName: String? = null,
    var pictureId: String? = null,
    var region: String? = null,
    var purchasedFeature: String? = null,
    var teachersUserIds: Array<String> = emptyArray(),
    var isTeamClass: Boolean = false,
    @SerializedName("organizationEmployeesType")
    var employeesType: String? = null,
    @SerializedName("organizationParticipantsType")
    var participantsType: String? = null,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var updatedAt: Date? = null,
    var updatedBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true,
    var translationsAllowed: Boolean = false,
    var schoolTranslationsAllowed: Boolean = false
) : Parcelable {

    /**
     * Returns the class's own flag as stored; the school flag is not consulted here.
     */
    fun isTranslationAllowed(): Boolean = translationsAllowed

    /**
     * Returns the school flag copied onto this row as it is, without combining it with
     * translationsAllowed.
     */
    fun isSchoolTranslationsAllowed(): Boolean = schoolTranslationsAllowed

    /**
     * Computed on each read by passing the raw employeesType string to
     * OrganizationEmployeesType.get.
     */
    val organizationEmployeesType: OrganizationEmployeesType
        get() = OrganizationEmployeesType.get(employeesType)

    val organizationParticipantsType: OrganizationParticipantsType
        get() = OrganizationParticipantsType.get(participantsType)

    /**
     * Each plan check parses purchasedFeature again and compares the result with one
     * PurchasedFeatureType constant.
     */
    val isBasic: Boolean
        get() = PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.BASIC

    val isPlus: Boolean
        get() = PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.PLUS

    /**
     * Compares with the DEMO constant.
     */
    val isPlusDemo: Boolean
        get() = PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.DEMO

    val isMax: Boolean
        get() = PurchasedFeatureType.get(purchasedFeature) == PurchasedFeatureType.MAX

    companion object {
        /**
         * getLogoUrl puts the picture id in place of %s, inserted as given without escaping.
         */
        private const val LOGO_URL = "https://api.sync-service.example/api/SchoolClasses/Picture/%s"

        /**
         * Address of a class picture, or null when the class has none.
         */
        @JvmStatic
        fun getLogoUrl(pictureId: String?): String? =
            if (pictureId.isNullOrEmpty()) null else String.format(LOGO_URL, pictureId)
    }
}
