/*
 * Maps the subjects state and the current record blocks to the screen state that decides which
 * message the entry list shows.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterEntryListViewModel.ClassRegisterSubjectsState
import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterEntryListViewModel.ScreenState
import com.renvirix.presentation.screen.classregister.entry_list.adapter.ClassRegisterRecordUIBlock

internal fun resolveScreenState(
    list: List<ClassRegisterRecordUIBlock>?,
    state: ClassRegisterSubjectsState,
): ScreenState {
    return when {
        state == ClassRegisterSubjectsState.NO_SUBJECTS_ASSIGNED ->
            ScreenState.NO_SUBJECTS_ASSIGNED
        // A null or non-empty list with this state falls through to NO_ERROR.
        state == ClassRegisterSubjectsState.ALL_SUBJECTS_DISABLED_BY_SETTINGS &&
            list != null &&
            list.isEmpty() ->
            ScreenState.ALL_SUBJECTS_DISABLED_BY_SETTINGS
        // The double negation reduces to list != null && list.isEmpty(), so a null list gives
        // NO_ERROR rather than EMPTY_ENTRIES_LIST.
        state == ClassRegisterSubjectsState.OK &&
            (list == null || list.isEmpty().not()).not() ->
            ScreenState.EMPTY_ENTRIES_LIST
        else -> ScreenState.NO_ERROR
    }
}
