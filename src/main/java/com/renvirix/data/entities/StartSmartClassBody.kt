package com.renvirix.data.entities

/**
 * Body of the call that starts a smart class chat in an organization.
 */
data class StartSmartClassBody(
    val organizationId: String
)
