/*
 * Keeps the full subject blocks and a name list built from them in the same order, so position i
 * in each list refers to the same subject.
 */
package com.renvirix.presentation.screen.classregister.entry

import com.renvirix.presentation.screen.classregister.settings.adapter.ClassRegisterSettingsSubjectUIBlock

fun ClassRegisterCreateOrEditEntryViewModel.handleLoadedSubjects(
        list: List<ClassRegisterSettingsSubjectUIBlock>,
) {
    _fullSubjectsData.value = list
    _subjectNameList.value = list.map { it.subjectName }
}
