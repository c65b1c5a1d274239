/*
 * Maps a folder creator's user id to a teacher id, delivered as a LiveData that emits once.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetTeacherToClassByUserIdUseCase

class CreatorTeacherIdLiveData(
    private val getTeacherToClassByUserIdUseCase: GetTeacherToClassByUserIdUseCase,
) : (String) -> LiveData<String> {
    /**
     * Each call builds a new LiveData; a missing result or a null teacherId becomes an empty
     * string.
     */
    override fun invoke(folderCreatedById: String) = liveData {
        emit(
            getTeacherToClassByUserIdUseCase(
                GetTeacherToClassByUserIdUseCase.Params(folderCreatedById)
            ).getValueOrNull() ?.teacherId.orEmpty()
        )
    }
}
