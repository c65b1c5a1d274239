package com.renvirix.presentation.model.parents

import com.renvirix.data.entities.Users

/**
 * A parent connected to a pupil, as the pupil profile lists it.
 */
data class ConnectedParentItem(
    val user: Users,
    val relation: String?,
    val isBlockCallerId: Boolean,
    val isParent: Boolean,
    val isCurrentUser: Boolean,
)
