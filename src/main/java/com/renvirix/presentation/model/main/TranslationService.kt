package com.renvirix.presentation.model.main

/**
 * The service that translates a school's content, as the school's translationService names it;
 * a name the app doesn't know falls back to AZURE.
 */
enum class TranslationService(val value: String) {
    AZURE("azure"),
    DEEPL("deepl");

    companion object {
        fun getTranslationServiceByValue(value: String): TranslationService =
            values().firstOrNull { it.value.equals(value, ignoreCase = true) } ?: AZURE
    }
}
