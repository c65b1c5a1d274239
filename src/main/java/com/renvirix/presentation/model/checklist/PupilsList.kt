/*
 * Pairs a PupilsLists entity with isOwner and isReadOnly flags, both false unless given.
 */
package com.renvirix.presentation.model.checklist

import com.renvirix.data.entities.PupilsLists

data class PupilsList(
    val pupilsLists: PupilsLists,
    val isOwner: Boolean = false,
    val isReadOnly: Boolean = false
)
