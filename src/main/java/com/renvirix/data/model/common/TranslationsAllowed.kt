package com.renvirix.data.model.common

/**
 * Whether the class admin and the school admin allow translating contents.
 */
data class TranslationsAllowed(
    val isAllowedByClassAdmin: Boolean,
    val isAllowedBySchoolAdmin: Boolean
)
