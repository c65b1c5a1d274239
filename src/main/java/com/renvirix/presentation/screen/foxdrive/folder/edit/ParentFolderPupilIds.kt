/*
 * Projects a PupilsAndTeachersIds result to its pupilIds list, with no filtering or sorting.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import com.renvirix.domain.foxdrive.GetFoxDriveFolderParticipantIdsUseCase

object ParentFolderPupilIds : (GetFoxDriveFolderParticipantIdsUseCase.PupilsAndTeachersIds) -> List<String> {
    override fun invoke(ids: GetFoxDriveFolderParticipantIdsUseCase.PupilsAndTeachersIds) =
        ids.pupilIds
}
