/*
 * Pairs a key with a package name; Gson reads the JSON field package_name into packageName.
 */
package com.renvirix.data.model.registration

import com.google.gson.annotations.SerializedName

data class FoxAppInfo(
    @SerializedName("key")
    val key: String,
    @SerializedName("package_name")
    val packageName: String
)
