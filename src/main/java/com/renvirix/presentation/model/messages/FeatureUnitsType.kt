/*
 * Ties each feature unit kind to a fixed string value.
 */
package com.renvirix.presentation.model.messages

enum class FeatureUnitsType(val value: String) {
    VIDEO_CALL(value = "VideoCallMinutes"),
    SMS(value = "Sms")
}
