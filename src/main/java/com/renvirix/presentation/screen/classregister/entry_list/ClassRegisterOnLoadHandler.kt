/*
 * Handles loaded class registers: only the first register in a non-empty list supplies the week
 * list, the stored register id and the subject-status load that follows.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import com.renvirix.common.extension.getWeeksBetweenYears
import com.renvirix.data.entities.classregister.response.ClassRegisterCommonModel

internal suspend fun ClassRegisterEntryListViewModel.handleLoadedClassRegisters(list: List<ClassRegisterCommonModel>) {
    showProgressLiveData.value = false
    // An empty result starts no further loads.
    if (list.isNotEmpty()) {
        // Spans the first register's start year through the following year, so N gives weeks from
        // N to N+1.
        val weeks = getWeeksBetweenYears(list[0].schoolYearStart, list[0].schoolYearStart + 1)
        _weekList.value = generateWeekList(weeks)
        checkSwitchWeekButtonsVisibility()

        _classRegisterId.value = list[0].id
        loadClassRegisterSubjectsStatus(list[0].id)
    }
}
