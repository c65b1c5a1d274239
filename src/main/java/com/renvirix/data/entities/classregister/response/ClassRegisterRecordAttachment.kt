/*
 * Holds one attachment of a class register record as read by Gson, with each property bound to the
 * JSON key named in its annotation.
 */
package com.renvirix.data.entities.classregister.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Kotlin callers may omit isMalware, which then defaults to false, and createdBy; every other
 * property must be given.
 */
data class ClassRegisterRecordAttachment(
    @SerializedName("id")
    val id: String,
    @SerializedName("classRegisterRecordId")
    val classRegisterRecordId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("size")
    val size: Long,
    @SerializedName("hasPreview")
    val hasPreview: Boolean,
    @SerializedName("isMalware")
    val isMalware: Boolean = false,
    @SerializedName("createdAt")
    val createdAt: Date,
    @SerializedName("createdBy")
    val createdBy: String = "",
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("isActive")
    val isActive: Boolean
)
