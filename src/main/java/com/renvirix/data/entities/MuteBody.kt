/*
 * Request payload that sets the mute state for an organization.
 */
package com.renvirix.data.entities

data class MuteBody(
    val organizationId: String,
    val mute: Boolean
)
