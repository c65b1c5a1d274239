/*
 * Extracts just the teacher IDs from a folder's pupil-and-teacher ID pair, discarding the pupil
 * IDs, and returns them as a plain string list.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantIdsUseCase

object ParentFolderTeacherIdsMapper: (GetFoxDriveFolderParticipantIdsUseCase.PupilsAndTeachersIds) -> List<String> {
    override fun invoke(selectedParticipants: GetFoxDriveFolderParticipantIdsUseCase.PupilsAndTeachersIds): List<String> =
        selectedParticipants.teacherIds
}
