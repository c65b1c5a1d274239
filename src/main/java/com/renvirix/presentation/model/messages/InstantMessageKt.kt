/*
 * Converts a stored InstantMessages entity into the presentation InstantMessage by copying each
 * field by name, except that html becomes content. JvmName fixes the Java class name for this
 * top-level function.
 */
@file:JvmName("InstantMessageKt")

package com.renvirix.presentation.model.messages

import com.renvirix.data.entities.InstantMessages

fun InstantMessages.toInstantMessage() = InstantMessage(
    id = id,
    version = version,
    createdBy = createdBy,
    updatedBy = updatedBy,
    isActive = isActive,
    createdAt = createdAt,
    updatedAt = updatedAt,
    messageId = messageId,
    instantMessageGroupId = instantMessageGroupId,
    schoolClassId = schoolClassId,
    pupilId = pupilId,
    pupilFullName = pupilFullName,
    creatorFullName = creatorFullName,
    content = html,
    isIncoming = isIncoming
)
