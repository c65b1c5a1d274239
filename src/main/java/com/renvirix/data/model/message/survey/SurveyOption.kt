/*
 * Holds mutable, nullable option text and position, defaulting to empty and zero.
 */
package com.renvirix.data.model.message.survey

data class SurveyOption(
    var text: String? = "",
    var position: Int? = 0,
    )
