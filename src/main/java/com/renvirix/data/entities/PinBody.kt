/*
 * Pairs an organization id with a flag saying whether it is pinned.
 */
package com.renvirix.data.entities

data class PinBody(
    val organizationId: String,
    val pinned: Boolean
)
