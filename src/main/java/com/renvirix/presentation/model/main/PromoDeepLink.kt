/*
 * Carries a promo deep link's optional class, pupil and token values as a DeepLinkData.
 */
package com.renvirix.presentation.model.main

data class PromoDeepLink(
    val classId: String?,
    val pupilId: String?,
    val token: String?
) : DeepLinkData()
