/*
 * One subject listed for a class register, read by Gson together with its deleted and active
 * flags.
 */
package com.renvirix.data.entities.classregister.response

import com.google.gson.annotations.SerializedName

data class ClassRegisterSubjectForRegister(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("deleted")
    val deleted: Boolean,
    @SerializedName("isActive")
    val isActive: Boolean
)
