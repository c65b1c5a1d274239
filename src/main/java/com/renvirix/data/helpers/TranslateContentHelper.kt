package com.renvirix.data.helpers

import com.renvirix.common.extension.getCurrentTranslationServiceForSchool
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.presentation.model.main.TranslationService
import kotlinx.coroutines.flow.first

/**
 * What the current school allows for translating contents, and with which service.
 */
class TranslateContentHelper(
    private val settingsRepository: SettingsRepository,
    private val schoolRepository: SchoolRepository
) {

    /**
     * A school that can't be found allows no translation.
     */
    suspend fun isTranslationAllowedBySchoolAdmin(): Boolean =
        currentSchool()?.isTranslationAllowed() == true

    suspend fun getTranslationService(): TranslationService =
        currentSchool()?.translationService.getCurrentTranslationServiceForSchool()

    private suspend fun currentSchool() =
        schoolRepository.getSchoolById(settingsRepository.getCurrentSchoolId().first().orEmpty(), true)
}
