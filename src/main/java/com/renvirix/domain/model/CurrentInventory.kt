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
    val participantsType: OrganizationParticipantsType,
    val isFoxAdmin: Boolean,
    val isSchoolParentAssociation: Boolean?
) {
    val isHolder: Boolean get() = type == Type.HOLDER_CLASS

    enum class Type { CLASS, TEAM_CLASS, HOLDER_CLASS, PUPIL }
}
