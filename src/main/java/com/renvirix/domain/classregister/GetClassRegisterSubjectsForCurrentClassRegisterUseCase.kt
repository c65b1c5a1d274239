/*
 * Reduces the subject list of a class register to one state that tells whether entries can be
 * written. It maps the flow of the subjects use case and calls no repository itself.
 */
package com.renvirix.domain.classregister

import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterEntryListViewModel.ClassRegisterSubjectsState
import kotlinx.coroutines.flow.map
import com.renvirix.domain.BaseFlowUseCase
import kotlinx.coroutines.flow.Flow

/**
 * Whether entries can be written: the class needs subjects, and not all of them switched off.
 */
class GetClassRegisterSubjectsForCurrentClassRegisterUseCase(
    private val getClassRegisterSubjectsForCurrentClassUseCase: GetClassRegisterSubjectsForCurrentClassUseCase
) : BaseFlowUseCase<ClassRegisterSubjectsState, GetClassRegisterSubjectsForCurrentClassRegisterUseCase.Params>() {

    override fun execute(params: Params): Flow<ClassRegisterSubjectsState> =
        getClassRegisterSubjectsForCurrentClassUseCase.execute(
            GetClassRegisterSubjectsForCurrentClassUseCase.Params(params.classRegisterId)
        ).map { subjects ->
            when {
                // This is checked first because all() is true for an empty list. In the other
                // order, a class with no subjects would be reported as having all of them
                // disabled.
                subjects.isEmpty() -> ClassRegisterSubjectsState.NO_SUBJECTS_ASSIGNED
                // Reached only when at least one subject exists and every one is marked disabled.
                subjects.all { it.isDisabled } -> ClassRegisterSubjectsState.ALL_SUBJECTS_DISABLED_BY_SETTINGS
                else -> ClassRegisterSubjectsState.OK
            }
        }

    data class Params(val classRegisterId: String)
}
