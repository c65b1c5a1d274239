/*
 * Books or frees a meeting slot for the pupil currently chosen in settings.
 */
package com.renvirix.domain.meeting

import com.renvirix.data.source.meetings.MeetingsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import kotlinx.coroutines.flow.first

/**
 * Books the slot for the current pupil, or frees it when isBooking is false.
 */
class BookMeetingSlotUseCase(
    private val settingsRepository: SettingsRepository,
    private val meetingsRepository: MeetingsRepository
) : BaseUseCase<Unit, BookMeetingSlotUseCase.Params>() {

    override suspend fun run(params: Params): Result<Unit> {
        // Only the first emitted pupil id is read; with none chosen, an empty string goes to the
        // repository.
        val pupilId = settingsRepository.getCurrentPupilId().first().orEmpty()
        meetingsRepository.bookMeetingSlot(params.slotId, pupilId, params.isBooking)
        // Returns an empty success rather than a wrapped Unit.
        return Result.Success.Empty
    }

    data class Params(val slotId: String, val isBooking: Boolean)
}
