/*
 * Maps an organization class name record to a ConversationClassName that starts unchecked and
 * enabled.
 */
@file:JvmName("ConversationClassNameKt")

package com.renvirix.domain.model

import com.renvirix.data.entities.OrganizationClassesNames
import com.renvirix.data.entities.SchoolClasses

fun OrganizationClassesNames.toConversationClassName(): ConversationClassName {
    // A missing logo URL becomes an empty string, since classPictureUrl is non-null.
    val logoUrl = SchoolClasses.getLogoUrl(pictureId) ?: ""
    return ConversationClassName(
        id = id,
        name = name,
        classPictureUrl = logoUrl,
        isChecked = false,
        isDisabled = false
    )
}
