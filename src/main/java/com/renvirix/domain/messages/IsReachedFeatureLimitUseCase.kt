/*
 * Decides whether a feature unit type's allowance is used up, returning true when it is. The
 * current class id from settings selects the class, its school and the school's units. Max and
 * plus-demo classes are exempt, except for video calls at schools with a special license.
 */
package com.renvirix.domain.messages

import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.messages.FeatureUnitsType
import com.renvirix.presentation.model.participants.SelectableParticipant
import kotlinx.coroutines.flow.first

class IsReachedFeatureLimitUseCase(
	private val messagesRepository: MessagesRepository,
	private val schoolRepository: SchoolRepository,
	private val schoolClassRepository: SchoolClassRepository,
	private val settingsRepository: SettingsRepository,
) : BaseUseCase<Boolean, IsReachedFeatureLimitUseCase.Params>() {

	override suspend fun run(params: Params): Result<Boolean> {
		val classId = settingsRepository.getCurrentClassId().first()
		val clazz = schoolClassRepository.getSchoolClassById(classId)

		// Max classes asking about video calls are limited only when their school has a special
		// license; otherwise they reach the exemption below.
		if (clazz.isMax && params.unitType == FeatureUnitsType.VIDEO_CALL.value) {
			val school = schoolRepository.getSchoolById(clazz.schoolId!!)
			if (school?.isSchoolHasSpecialLicense == true) {
				val units = messagesRepository.getFeaturesUnits(clazz.schoolId!!)
				val videoCallUnits = units.firstOrNull { it.unitType == FeatureUnitsType.VIDEO_CALL.value }
				// A missing entry or zero maxUnits means unlimited; with used 5 and max 5 the
				// limit is reached.
				return if (videoCallUnits == null || videoCallUnits.maxUnits == 0 || videoCallUnits.usedUnits < videoCallUnits.maxUnits)
					Result.Success.Value(false) else Result.Success.Value(true)
			}
		}

		if (clazz.isPlusDemo || clazz.isMax)
			return Result.Success.Value(false)

		val units = messagesRepository.getFeaturesUnits(clazz.schoolId!!)
		val currentUnit = units.firstOrNull { it.unitType == params.unitType }
		// Video calls compare usage alone, while other types add the checked recipients' parent
		// counts: used 8 plus 3 parents gives 11, over a max of 10, so true.
		val noFreeUnit = when {
			currentUnit == null || currentUnit.maxUnits == 0 -> false
			params.unitType == FeatureUnitsType.VIDEO_CALL.value -> currentUnit.usedUnits >= currentUnit.maxUnits
			else -> currentUnit.usedUnits + params.recipients.filter { it.checked }
				.sumOf { it.parentsCount ?: 0 } > currentUnit.maxUnits
		}

		return Result.Success.Value(noFreeUnit)
	}

	data class Params(
		val unitType: String,
		val recipients: List<SelectableParticipant> = listOf(),
	)
}
