package com.renvirix.presentation.model.main

/**
 * Represents a messages deep link with optional parameters.
 */
data class MessagesDeepLink(
    val messageId: String?,
    val classId: String?,
    val childId: String?,
    val token: String?,
) : DeepLinkData()
