package com.renvirix.domain.model

import com.renvirix.data.enums.OrganizationEmployeesType
import com.renvirix.data.enums.OrganizationParticipantsType

data class CurrentInventory(
    val id: String,
    val type: Type,
    val name: String?,
    val pictureId: String?,
    val colorCode: String?,
    val purchasedFeature: String?,
    val schoolId: String?,
    val pupilId: String?,
    val employeesType: OrganizationEmployeesType,
    val organizationParticipantsType: OrganizationParticipantsType,
    val isFoxAdmin: Boolean,
    val isSchoolParentAssociation: Boolean?,
    val className: String?,
    val pupilName: String?,
    val organizationName: String?
) {
    val isHolder: Boolean get() = type == Type.HOLDER_CLASS
    val isTeamClass: Boolean get() = type == Type.TEAM_CLASS
    val isParent: Boolean get() = type == Type.PUPIL

    enum class Type { CLASS, TEAM_CLASS, HOLDER_CLASS, PUPIL }
}
