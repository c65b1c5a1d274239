/*
 * Gson reads the JSON key "activated" into isActivated, and reads subjectsCount as the count of
 * subjects.
 */
package com.renvirix.data.entities.classregister.response

import com.google.gson.annotations.SerializedName

data class ClassRegisterFeatureStatusResponse(
    @SerializedName("activated")
    val isActivated: Boolean,
    @SerializedName("subjectsCount")
    val subjectsCount: Int
)
