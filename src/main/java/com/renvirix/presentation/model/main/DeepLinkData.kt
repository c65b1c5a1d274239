package com.renvirix.presentation.model.main

/**
 * What a parsed app link asks for: login, message, portfolio or promo link.
 */
sealed class DeepLinkData
