/*
 * Request body carrying the current user's password for SSO activation.
 */
package com.renvirix.data.entities.sso

data class ActivateSsoBody(
    val currentUserPassword: String,
)
