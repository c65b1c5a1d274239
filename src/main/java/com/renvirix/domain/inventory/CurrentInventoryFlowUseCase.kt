/*
 * Turns each emission of the stored current inventory id into a successful Result holding the
 * mapped current inventory, or null. For a non-empty id it reads the current class, school and
 * pupil ids from settings and looks up the class and the school's inventory item. It records
 * whether that school is a parent association as the last organization type, then loads the
 * inventory and maps it with class and pupil data. An empty id gives a null value.
 */
package com.renvirix.domain.inventory

import com.renvirix.data.enums.SchoolOrganizationType
import com.renvirix.data.source.inventory.InventoryRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseFlowResultUseCase
import com.renvirix.domain.model.CurrentInventory
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.toCurrentInventory
import com.renvirix.domain.model.toSchoolOrgTypeList

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CurrentInventoryFlowUseCase(
    private val settingsRepository: SettingsRepository,
    private val inventoryRepository: InventoryRepository,
    private val schoolClassRepository: SchoolClassRepository,
) : BaseFlowResultUseCase<CurrentInventory?, CurrentInventoryFlowUseCase.Params>() {

    class Params

    override fun execute(params: Params): Flow<Result<CurrentInventory?>> {
        // Only a new inventory id re-runs this block; first() takes a one-time snapshot of the
        // class, school and pupil ids, so changing those alone emits nothing.
        return settingsRepository.getCurrentInventoryId().map { currentInventoryId ->
            if (currentInventoryId.isNotEmpty()) {
                val classId = settingsRepository.getCurrentClassId().first()
                val schoolClass = schoolClassRepository.getSchoolClassById(
                    id = classId
                )
                val currentSchoolId = settingsRepository.getCurrentSchoolId().first()
                val schoolInventory = inventoryRepository.getInventorySchoolItem(
                    schoolId = currentSchoolId.ifEmpty { schoolClass.schoolId.orEmpty() },
                )
                // This is null when there is no inventory item or no type list, and the check
                // below treats null like false, so NULL is stored.
                val isOrganizationTypeParentAssociation =
                    schoolInventory?.schoolOrganizationType.toSchoolOrgTypeList()
                        ?.contains(SchoolOrganizationType.PARENT_ASSOCIATION)
                settingsRepository.setLastSchoolOrganizationType(
                    schoolOrganizationType = if (isOrganizationTypeParentAssociation == true) {
                        SchoolOrganizationType.PARENT_ASSOCIATION
                    } else {
                        SchoolOrganizationType.NULL
                    }
                )

                val pupilId = settingsRepository.getCurrentPupilId().first()
                val currentInventory =
                    runCatching {
                        inventoryRepository.getInventory(
                            id = currentInventoryId,
                        )
                    }.getOrElse { if (it is CancellationException) throw it else null }
                Result.Success.Value(
                    value = currentInventory?.toCurrentInventory(
                        employeesType = schoolClass.organizationEmployeesType,
                        participantsType = schoolClass.organizationParticipantsType,
                        pupilId = pupilId,
                        isSchoolParentAssociation = isOrganizationTypeParentAssociation,
                    )
                )
            } else Result.Success.Value(null)
        }
    }
}
