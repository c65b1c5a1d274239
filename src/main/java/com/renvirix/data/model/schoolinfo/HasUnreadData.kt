package com.renvirix.data.model.schoolinfo

/**
 * Whether the school's info page holds news the user has not read.
 */
data class HasUnreadData(
    val hasUnreadNews: Boolean
)
