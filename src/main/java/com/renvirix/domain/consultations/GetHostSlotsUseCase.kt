/*
 * Loads one day of bookable consultation slots for a host and turns the repository response into a
 * ConsultationBookingInfo. run reads the current school and a role-specific token from settings.
 * It then asks the consultations repository for slots starting at the given date, maps every slot
 * item using the response's slot length, and wraps the result in a success value.
 */
package com.renvirix.domain.consultations

import com.renvirix.common.extension.getDayOfWeek
import com.renvirix.common.extension.toUTCTimeStampString
import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.consultations.ConsultationBookingInfo
import com.renvirix.data.model.consultations.toConsultationBookingSlotItem
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first
import java.util.Date

class GetHostSlotsUseCase(
    private val settingsRepository: SettingsRepository,
    private val consultationsRepository: ConsultationsRepository,
) : BaseUseCase<ConsultationBookingInfo, GetHostSlotsUseCase.Params>() {

    override suspend fun run(
        params: Params,
    ): Result<ConsultationBookingInfo> {
        // Only the first value emitted by the school id flow is used, so run suspends until
        // settings emits once.
        val currentSchoolId = settingsRepository.getCurrentSchoolId().first()
        val tokens = settingsRepository.getTokens()
        // The parent token is used when isParent is true, otherwise the teacher token; if the map
        // has no entry for that role, an empty string is sent.
        val token = tokens[if (params.isParent) RoleType.PARENT else RoleType.TEACHER] ?: ""

        // Only a single day is requested (days = 1, end left null), and previousDate and nextDate
        // from the response are copied unchanged into the result; appointmentId is forwarded as
        // currentExternalId.
        return consultationsRepository.getHostSlots(
            schoolAddress = currentSchoolId,
            consultationId = params.consultationId,
            hostId = params.hostId,
            pupilRegistrationId = null,
            userId = null,
            pupilMasterDataId = params.pupilMasterDataId,
            start = params.from.toUTCTimeStampString(),
            end = null,
            days = 1,
            currentExternalId = params.appointmentId,
            token = token,
        ).let { slots ->
            ConsultationBookingInfo(
                dayOfWeek = slots.start.getDayOfWeek(),
                selectedDate = slots.start,
                previousDate = slots.previousDate,
                nextDate = slots.nextDate,
                slotMinutes = slots.slotMinutes,
                slots = slots.slots.map { items ->
                    items.toConsultationBookingSlotItem(slots.slotMinutes)
                },
            )
        }.let { Result.Success.Value(it) }
    }

    /**
     * from becomes the request start through toUTCTimeStampString; appointmentId may be null.
     */
    data class Params(
        val consultationId: String,
        val hostId: String,
        val pupilMasterDataId: String,
        val isParent: Boolean,
        val from: Date,
        val appointmentId: String?,
    )
}
