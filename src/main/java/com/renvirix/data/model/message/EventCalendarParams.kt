/*
 * Groups three nullable dates with nullable topic, content and name text.
 */
package com.renvirix.data.model.message

import java.util.Date

data class EventCalendarParams(
    val starDate: Date?,
    val dueDate: Date?,
    val endDate: Date?,
    val topic: String?,
    val content: String?,
    val name: String?
)
