package com.renvirix.presentation.model.main

/**
 * The service a school translates contents with; value is the school's translationService field.
 */
enum class TranslationService(val value: String) {
    AZURE("Azure"),
    DEEPL("DeepL");

    companion object {
        fun getTranslationServiceByValue(value: String): TranslationService {
            return values().firstOrNull { it.value.equals(value, true) } ?: AZURE
        }
    }
}
