/*
 * Takes the first current-user value, maps its app language to a translation language, and sends
 * that to the dialog channel.
 */
package com.renvirix.presentation.screen.message.details

import com.renvirix.data.enums.Languages
import com.renvirix.domain.common.GetCurrentUserFlowUseCase
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun MessageDetailsViewModel.translateMessageBody() {
    // If there is no user or no language code, this becomes an empty string before the lookup.
    val userLanguage =
        getCurrentUserFlowUseCase.invoke(GetCurrentUserFlowUseCase.Params()).firstOrNull()?.appLanguageCode.orEmpty()

    val translationLanguage = Languages.getTranslationLanguageByCode(context, userLanguage)

    _showTranslationNotSupportedLanguageDialog.send(translationLanguage)
}
