/*
 * Gson maps the class register's approval-status JSON here; the approval date and approver name
 * may be null or missing.
 */
package com.renvirix.data.entities.classregister.response

import com.google.gson.annotations.SerializedName

import java.util.Date

data class ClassRegisterApproveStatusResponse(
    @SerializedName("isApproved")
    val isApproved: Boolean,
    @SerializedName("approvedOn")
    val approvedOn: Date?,
    @SerializedName("approvedByName")
    val approvedByName: String?
)
