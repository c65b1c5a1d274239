/*
 * Exposes the current TeacherToClasses record as a LiveData loaded through the use case.
 */
package com.renvirix.presentation.screen.foxdrive.folder.edit

import androidx.lifecycle.liveData
import com.renvirix.data.entities.TeacherToClasses
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.schoolclass.GetCurrentTeacherToClassUseCase

fun currentTeacherToClassLiveData(
    getCurrentTeacherToClassUseCase: GetCurrentTeacherToClassUseCase
) = liveData<TeacherToClasses> {
    // When getValueOrNull yields null, the block returns without emitting, so observers receive
    // nothing.
    emit(
        (getCurrentTeacherToClassUseCase(
            GetCurrentTeacherToClassUseCase.Params()
        )).getValueOrNull() ?: return@liveData
    )
}
