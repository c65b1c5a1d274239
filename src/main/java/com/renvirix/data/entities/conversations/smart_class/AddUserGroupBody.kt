/*
 * Pairs an organization ID with the list of user group items to add.
 */
package com.renvirix.data.entities.conversations.smart_class

data class AddUserGroupBody(
    val organizationId: String,
    val groups: List<UserGroupItem>
)
