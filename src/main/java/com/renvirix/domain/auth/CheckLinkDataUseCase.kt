/*
 * Decides whether the data in an opened link can be shown to the current user, always answering
 * with a true or false value. A link without a childId is treated as class-level: the user must be
 * one of the class's teachers. A link with a childId requires the pupil to load and the user to be
 * one of its parents. On a match, the class or pupil is stored as current, and the result is true
 * only if the linked message also loads.
 */
package com.renvirix.domain.auth

import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.Pupils
import com.renvirix.data.source.messages.MessagesRepository
import com.renvirix.data.source.pupils.PupilsRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result
import com.renvirix.presentation.model.main.PushIntent
import kotlinx.coroutines.flow.first

class CheckLinkDataUseCase(
    private val schoolClassRepository: SchoolClassRepository,
    private val settingsRepository: SettingsRepository,
    private val messagesRepository: MessagesRepository,
    private val pupilsRepository: PupilsRepository
) :
    BaseUseCase<Boolean, CheckLinkDataUseCase.Params>() {

    class Params(val dataFromLink: PushIntent)

    override suspend fun run(params: Params): Result<Boolean> {
        /**
         * Requires a stored user: the first emitted value must be non-null, or the !! throws.
         */
        val userId = settingsRepository.getUser().first()!!.id
        if (params.dataFromLink.childId.isNullOrEmpty()) {
            val classId = params.dataFromLink.classId
            val schoolClass = schoolClassRepository.getSchoolClassById(classId.orEmpty(), true)
            val isTeacher =
                schoolClass.teachersUserIds.firstOrNull { it == userId } != null
            return if (isTeacher) {
                // This is stored before the message check, so the class stays selected even when
                // the result turns out false.
                settingsRepository.setCurrentClassId(classId.orEmpty())
                val messageToShow =
                    getMessageById(params.dataFromLink.messageItemParams?.messageId)
                // The link is only valid if the referenced message can be loaded
                if (messageToShow != null)
                    Result.Success.Value(true)
                else
                    Result.Success.Value(false)
            } else
                Result.Success.Value(false)
        } else {
            var pupil: Pupils?
            try {
                pupil = pupilsRepository.getPupil(params.dataFromLink.childId, true)
            } catch (ex: Exception) {
                pupil = null
            }
            return if (pupil == null) {
                Result.Success.Value(false)
            } else {
                // When the parent list is null, the ?. chain yields null, and null != null is
                // false, so the user is treated as not a parent.
                val isParent = pupil.pupilParentsUserIds?.firstOrNull { it == userId } != null
                if (isParent) {
                    settingsRepository.setCurrentPupilId(params.dataFromLink.childId.orEmpty())
                    val messageToShow =
                        getMessageById(params.dataFromLink.messageItemParams?.messageId)
                    if (messageToShow != null)
                        Result.Success.Value(true)
                    else
                        Result.Success.Value(false)
                } else
                    Result.Success.Value(false)
            }
        }
    }

    /**
     * Maps any repository exception to null. A null messageId is sent as an empty string rather
     * than being skipped.
     */
    private suspend fun getMessageById(messageId: String?): Messages? {
        return try {
            messagesRepository.getMessage(messageId.orEmpty(), true)
        } catch (ex:Exception) {
           null
        }
    }
}
