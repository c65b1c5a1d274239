/*
 * Splits a folder's non-deleted participants by role into pupil ids and teacher user ids.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The pupils and teachers a folder is shared with.
 */
class GetFoxDriveFolderParticipantIdsUseCase(
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<GetFoxDriveFolderParticipantIdsUseCase.PupilsAndTeachersIds, GetFoxDriveFolderParticipantIdsUseCase.Params>() {

    override suspend fun run(params: Params): Result<PupilsAndTeachersIds> {
        val participants = foxDriveRepository.getFolderParticipants(params.folderId).filterNot { it.isDeleted }
        // Everyone whose role is not teacher, parents included, lands in the second group, and
        // only their pupil id is kept.
        val (teachers, others) = participants.partition { RoleType.get(it.actorType) == RoleType.TEACHER }
        return Result.Success.Value(
            PupilsAndTeachersIds(
                pupilIds = others.mapNotNull { it.pupilId }.distinct(),
                teacherIds = teachers.mapNotNull { it.userId }.distinct()
            )
        )
    }

    data class Params(val folderId: String)

    data class PupilsAndTeachersIds(val pupilIds: List<String>, val teacherIds: List<String>)
}
