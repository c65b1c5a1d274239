/*
 * Gson-mapped push registration payload: a device token with its platform and application type.
 */
package com.renvirix.data.model.push

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("token")
    val token: String,
    @SerializedName("devicePlatform")
    val devicePlatform: String,
    @SerializedName("applicationType")
    val applicationType: String
)
