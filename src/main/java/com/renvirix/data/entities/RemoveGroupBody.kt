/*
 * Pairs one organization id with a list of user group ids.
 */
package com.renvirix.data.entities

data class RemoveGroupBody(
    val organizationId: String,
    val userGroupIds: List<String>
)
