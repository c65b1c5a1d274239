/*
 * Builds a stream of portfolio user info that emits again whenever the current inventory ID or
 * class ID in the settings changes. On each change it reads the school and pupil IDs once and
 * looks up the matching inventory. It then maps that inventory's teacher role to a user role.
 */
package com.renvirix.domain.portfolio

import com.renvirix.data.entities.PortfolioUserInfo
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

class GetPortfolioUserInfoFlowUseCase constructor(
    private val settingsRepository: SettingsRepository,
    private val inventoryRepository: InventoryRepository
) : BaseFlowUseCase<PortfolioUserInfo?, GetPortfolioUserInfoFlowUseCase.Params>() {

    override fun execute(params: Params): Flow<PortfolioUserInfo?> =
        combine(
            settingsRepository.getCurrentInventoryId(),
            settingsRepository.getCurrentClassId()
        ) { inventoryId, classId ->
            val schoolId = settingsRepository.getCurrentSchoolId().first()
            // firstOrNull leaves the pupil ID null if its flow completes without emitting, unlike
            // the school ID read with first.
            val pupilId = settingsRepository.getCurrentPupilId().firstOrNull()
            val inventories = inventoryRepository.getInventories(
                applicationType = "SchoolFox"
            )
            // A match needs the current inventory ID and a non-null teacher role; with no match
            // the role is PARENT.
            val inventory = inventories.firstOrNull { it.id == inventoryId && it.teacherRole != null }
            val teacherRole = inventory?.teacherRole
            // Both co-teacher values map to TEACHER and Admin to TEACHER_ADMIN; anything else,
            // including null, maps to PARENT.
            val role = when (teacherRole) {
                "CoTeacher" -> PortfolioUserInfo.UserRole.TEACHER
                "CoTeacherHidden" -> PortfolioUserInfo.UserRole.TEACHER
                "Admin" -> PortfolioUserInfo.UserRole.TEACHER_ADMIN
                else -> PortfolioUserInfo.UserRole.PARENT
            }
            PortfolioUserInfo(schoolId, classId, pupilId, role)
        }

    class Params()
}
