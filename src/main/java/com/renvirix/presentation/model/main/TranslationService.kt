package com.renvirix.presentation.model.main

import androidx.annotation.StringRes
import com.renvirix.R

/**
 * value is the name the school's settings store. res is the name shown in the translation notice.
 */
enum class TranslationService(val value: String, @StringRes val res: Int) {
    AZURE("Azure", R.string.translation_service_azure),
    DEEPL("DeepL", R.string.translation_service_deepl);

    companion object {
        fun getTranslationServiceByValue(value: String): TranslationService =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: AZURE
    }
}
