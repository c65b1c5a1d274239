/*
 * Holds inquiry form settings whose label and introduction texts are nullable maps keyed by
 * language code.
 */
package com.renvirix.data.model.foxservices

data class ServiceInquiry(
    val freeTextFieldLabels: Map<String, String>? = null,
    val freeTextFieldRequired: Boolean = false,
    val freeTextFieldVisible: Boolean = false,
    val introductionTexts: Map<String, String>? = null,
    val partnerName: String = "",
    val serviceId: String = ""
)
