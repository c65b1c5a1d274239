/*
 * Picks the role from childId: null or empty means TEACHER with classId as the last argument, for
 * example childId "" and classId "c1" give TEACHER and "c1"; any other childId means PARENT.
 */
package com.renvirix.presentation.screen.deepLinks.main

import com.renvirix.data.enums.RoleType

fun setCurrentInventoryJob(
    model: DeepLinksViewModel,
    childId: String?,
    classId: String?
) = model.setCurrentInventory(
    classId,
    childId,
    if (childId.isNullOrEmpty()) RoleType.TEACHER else RoleType.PARENT,
    if (childId.isNullOrEmpty()) classId.orEmpty() else childId.orEmpty()
)
