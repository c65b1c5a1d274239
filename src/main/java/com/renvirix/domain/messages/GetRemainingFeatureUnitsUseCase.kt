/*
 * Works out how many units of one feature type the current class's school has left, for non-parent
 * roles only. It reads the active role and the current class id from settings, then loads that
 * class. A Max class whose school is found and has the special license, or any Plus class, gets
 * its school's max units minus its used units for the requested type.
 */
package com.renvirix.domain.messages

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.FeatureUnitsType
import kotlinx.coroutines.flow.first

class GetRemainingFeatureUnitsUseCase(
    private val settingsRepository: SettingsRepository,
    private val schoolRepository: SchoolRepository,
    private val schoolClassRepository: SchoolClassRepository,
    private val messagesRepository: MessagesRepository
) : BaseUseCase<Int, GetRemainingFeatureUnitsUseCase.Params>() {

    override suspend fun run(params: Params): Result<Int> {
        val isParent = settingsRepository.getActiveRole().first() == RoleType.PARENT
        val currentClassId = settingsRepository.getCurrentClassId().first()
        val classes = schoolClassRepository.getSchoolClassById(currentClassId)
        // A Max class counts only when its school is found and holds the special license;
        // otherwise control falls through to the Plus check below, so a class flagged both ways
        // still gets a value there.
        if (classes.isMax && !isParent) {
            val schools = schoolRepository.getSchoolById(classes.schoolId!!)
            if (schools != null) {
                if (schools.isSchoolHasSpecialLicense) {
                    val freePublicMinutes = getAvailableVideoMinutes(classes.schoolId!!, params.unitType)
                    return Result.Success.Value(freePublicMinutes)
                }
            }
        }

        if (classes.isPlus && !isParent) {
            val freePublicMinutes = getAvailableVideoMinutes(classes.schoolId!!, params.unitType)
            return Result.Success.Value(freePublicMinutes)
        }
        // Parents, and classes that are neither Plus nor a licensed Max, get Empty instead of a
        // number.
        return Result.Success.Empty
    }

    private suspend fun getAvailableVideoMinutes(schoolId: String, unitType: FeatureUnitsType): Int {
        val featuresUnits = messagesRepository.getFeaturesUnits(schoolId)
        val units = featuresUnits.find { it.unitType == unitType.value }
        // With no entry for the type this gives 0 - 0 = 0; for example, max 10 and used 3 give 7.
        return ((units?.maxUnits ?: 0) - (units?.usedUnits ?: 0))
    }

    data class Params(val unitType: FeatureUnitsType)
}
