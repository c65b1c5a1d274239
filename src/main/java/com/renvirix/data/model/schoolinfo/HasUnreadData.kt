package com.renvirix.data.model.schoolinfo

import com.google.gson.annotations.SerializedName

/**
 * Whether the school's info page holds news the user has not read.
 */
data class HasUnreadData(
    @SerializedName("hasUnreadData")
    val hasUnreadNews: Boolean
)
