/*
 * Holds discussion and class ids, a nullable pupilId, isNewFile defaulting to false and mutable
 * videoPermission defaulting to true.
 */
package com.renvirix.presentation.model.discussions

data class DiscussionData(
    val discussionId: String,
    val schoolClassId: String,
    val pupilId: String?,
    val isNewFile: Boolean = false,
    var videoPermission: Boolean = true
)
