/*
 * Picks an id and a role from a PushIntent.
 */
@file:JvmName("PushIntentKt")

package com.renvirix.presentation.model.main

import com.renvirix.data.enums.RoleType

/**
 * A non-empty childId wins; otherwise classId is returned, and it may be null.
 */
fun PushIntent.getInventoryId() = if (childId.isNullOrEmpty()) {
    classId
} else {
    childId
}

fun PushIntent.getRoleType() = if (childId.isNullOrEmpty()) {
    RoleType.TEACHER
} else {
    RoleType.PARENT
}
