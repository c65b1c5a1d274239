package com.renvirix.data.entities.conversations.smart_class

/**
 * A user group (a class) to add to a smart class chat, by id and name.
 */
data class UserGroupItem(
    val id: String,
    val name: String
)
