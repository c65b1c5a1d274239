/*
 * Flattens an inquiry's language maps into a single-language item and copies the other fields
 * unchanged.
 */
@file:JvmName("ServiceInquiryKt")

package com.renvirix.data.model.foxservices

/**
 * Each text falls back from lang to the "en" entry, then to empty; with only an "en" entry, lang
 * "de" gets the English text.
 */
fun ServiceInquiry.toItem(lang: String): ServiceInquiryItem {
    return ServiceInquiryItem(
        freeTextFieldLabels = this.freeTextFieldLabels?.get(lang) ?: this.freeTextFieldLabels?.get("en") ?: "",
        freeTextFieldRequired = this.freeTextFieldRequired,
        freeTextFieldVisible = this.freeTextFieldVisible,
        introductionTexts = this.introductionTexts?.get(lang) ?: this.introductionTexts?.get("en") ?: "",
        partnerName = this.partnerName,
        serviceId = this.serviceId
    )
}
