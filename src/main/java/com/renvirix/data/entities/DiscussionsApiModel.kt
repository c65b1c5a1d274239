package com.renvirix.data.entities

/**
 * Body of the discussion create and update calls; a null id creates a new discussion.
 */
data class DiscussionsApiModel(
    val id: String?,
    val topic: String?,
    val content: String?,
    val schoolClassId: String?,
    val pupilIds: List<String>,
    val teacherIds: List<String>
)
