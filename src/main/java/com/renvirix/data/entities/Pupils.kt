/*
 * Parcelable entity that also extends Person and supplies its id and full name. The two
 * @SerializedName annotations map the JSON keys organizationEmployeesType and
 * organizationParticipantsType onto the raw string fields. The Kotlin properties with those same
 * names have no backing field, so Gson sees only the strings.
 */
package com.renvirix.data.entities

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A row of the synced Pupils table. The organization types arrive as their wire values and are
 * read through the enums.
 */
@Parcelize
data class Pupils(
    @JvmField var id: String? = null,
    var classId: String? = null,
    var schoolId: String? = null,
    var pupilMasterDataId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var gender: String? = null,
    var birthday: Date? = null,
    var pupilComments: String? = null,
    var emergencyComments: String? = null,
    var address: String? = null,
    var postCode: String? = null,
    var city: String? = null,
    var country: String? = null,
    var className: String? = null,
    var pupilSortOrder: Int = 0,
    var pupilParentsUserIds: Array<String>? = null,
    var teachersUserIds: Array<String>? = null,
    var isOpenForParentsDiscussions: Boolean = false,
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
    var isActive: Boolean = true
) : Person(), Parcelable {

    /**
     * Converted through the enum's get on every read; nothing is cached.
     */
    val organizationEmployeesType: OrganizationEmployeesType
        get() = OrganizationEmployeesType.get(employeesType)

    val organizationParticipantsType: OrganizationParticipantsType
        get() = OrganizationParticipantsType.get(participantsType)

    override fun getId(): String? = id

    /**
     * Skips null parts. First name Anna with a null last name gives "Anna", and both null give an
     * empty string.
     */
    override fun getFullName(): String = listOfNotNull(firstName, lastName).joinToString(" ")
}
