/*
 * Holds inquiry form settings after toItem has resolved each localized text to one string.
 */
package com.renvirix.data.model.foxservices

data class ServiceInquiryItem(
    val freeTextFieldLabels: String = "",
    val freeTextFieldRequired: Boolean = false,
    val freeTextFieldVisible: Boolean = false,
    val introductionTexts: String = "",
    val partnerName: String = "",
    val serviceId: String = ""
)
