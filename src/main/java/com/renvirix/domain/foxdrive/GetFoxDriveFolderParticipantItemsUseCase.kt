/*
 * Builds the display rows of a folder's participant list from its non-deleted members, splitting
 * them by role the same way as the participant id use case.
 */
package com.renvirix.domain.foxdrive

import com.renvirix.data.entities.ParticipantItem
import com.renvirix.data.enums.RoleType
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.Result

/**
 * The folder's teachers, then a header and the other participants with their pupil.
 */
class GetFoxDriveFolderParticipantItemsUseCase(
    private val foxDriveRepository: FoxDriveRepository
) : BaseUseCase<List<ParticipantItem>, GetFoxDriveFolderParticipantItemsUseCase.Params>() {

    override suspend fun run(params: Params): Result<List<ParticipantItem>> {
        val participants = foxDriveRepository.getFolderParticipants(params.id).filterNot { it.isDeleted }
        val (teachers, others) = participants.partition { RoleType.get(it.actorType) == RoleType.TEACHER }
        val items = teachers.map { ParticipantItem.normal(it.userFullName) }.toMutableList()
        // The header is added only when there are non-teachers, so a folder with only teachers
        // shows no header.
        if (others.isNotEmpty()) {
            items += ParticipantItem.header()
            items += others.map {
                val pupil = it.pupilOrSubjectName
                // Example: user X with pupil Y gives "X (Y)"; a null or empty pupil name leaves
                // just "X".
                ParticipantItem.normal(if (pupil.isNullOrEmpty()) it.userFullName else "${it.userFullName} ($pupil)")
            }
        }
        return Result.Success.Value(items)
    }

    data class Params(val id: String)
}
