/*
 * Response to SSO activation, where Gson fills syncToken from the JSON key of the same name.
 */
package com.renvirix.data.entities.sso

import com.google.gson.annotations.SerializedName

data class ActivateSsoResponse(
    @SerializedName("syncToken") val syncToken: String,
)
