package com.renvirix.presentation.model.main

/**
 * Represents a portfolio deep link with optional parameters.
 */
data class PortfolioDeepLink(
    val classId: String?,
    val childId: String?,
    val folderId: String?,
    val token: String?,
) : DeepLinkData()
