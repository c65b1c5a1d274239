package com.renvirix.data.entities

/**
 * A parent of a pupil: the parent's user, the relation to the pupil (Relationships' wire value)
 * and whether it is the signed-in user.
 */
data class ParentUser(
    val user: Users,
    val relation: String?,
    val isCurrentUser: Boolean
)
