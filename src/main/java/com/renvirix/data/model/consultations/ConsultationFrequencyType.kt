package com.renvirix.data.model.consultations

/**
 * How a consultation day repeats; value is the wire value of a consultation's frequency.
 */
enum class ConsultationFrequencyType(val value: String) {
    ONCE("Once"),
    WEEKLY("Weekly")
}
