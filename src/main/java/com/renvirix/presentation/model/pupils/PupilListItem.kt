/*
 * Wraps a pupil entity with a flag for the parent view.
 */
package com.renvirix.presentation.model.pupils

import com.renvirix.data.entities.Pupils

data class PupilListItem(
    val pupil: Pupils,
    val isParentView: Boolean,
)
