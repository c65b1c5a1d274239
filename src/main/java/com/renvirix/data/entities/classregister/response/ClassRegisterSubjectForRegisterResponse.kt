/*
 * Gson reads a class register id, all of its class subjects and a nullable list of disabled
 * subject ids into this response.
 */
package com.renvirix.data.entities.classregister.response

import com.google.gson.annotations.SerializedName

data class ClassRegisterSubjectForRegisterResponse(
    @SerializedName("classRegisterId")
    val classRegisterId: String,
    @SerializedName("allClassSubjects")
    val allClassSubjects: List<ClassRegisterSubjectForRegister>,
    @SerializedName("disabledSubjectIds")
    val disabledSubjectIds: List<String>?
)
