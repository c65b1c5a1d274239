package com.renvirix.presentation.model.main

/**
 * Represents a login deep link with optional parameters.
 */
data class LoginDeepLink(
    val tenantId: String?,
    val schoolKey: String?,
    val lessonId: String?,
) : DeepLinkData()
