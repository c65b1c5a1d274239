package com.renvirix.data.entities

import java.util.Date

/**
 * A row of the synced MessageSurveyOptionAnswers table: who chose a survey option.
 */
data class MessageSurveyOptionAnswers(
    var id: String? = null,
    var messageId: String? = null,
    var messageSurveyOptionId: String? = null,
    var pupilName: String? = null,
    var creatorFullName: String? = null,
    var createdAt: Date? = null,
    var createdBy: String? = null,
    var deleted: Boolean = false,
    var version: String? = null,
    var isActive: Boolean = true
)
