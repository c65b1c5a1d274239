/*
 * Converts a stored school-info entity into one of three SchoolInfo variants chosen by its
 * itemType string, replacing null text, id and attachment values with empty defaults. Items of any
 * other type become null, so callers can filter them out instead of handling an error.
 */
package com.renvirix.data.model.schoolinfo

import com.renvirix.data.entities.SchoolInfoItems

/**
 * A Logo keeps only the name, logo URL, id and order, so the entity's date fields are dropped for
 * that type.
 */
fun SchoolInfoItems.toSchoolInfo(): SchoolInfo? {
    // Matching is exact and case-sensitive, so "link" falls to null; for Link items, content
    // becomes the display name and actionText the URL.
    return when (this.itemType) {
        "Text" ->
            SchoolInfo.Text(
                title = this.title.orEmpty(),
                content = this.content.orEmpty(),
                createdAt = this.createdAt,
                updatedAt = this.updatedAt,
                lastEditedDate = this.lastEditedDate,
                id = this.id.orEmpty(),
                order = this.order,
                attachmentsCount = this.attachmentsCount,
                attachments = this.attachments.orEmpty()
            )

        "Link" ->
            SchoolInfo.Link(
                title = this.title.orEmpty(),
                urlName = this.content.orEmpty(),
                url = this.actionText.orEmpty(),
                createdAt = this.createdAt,
                updatedAt = this.updatedAt,
                lastEditedDate = this.lastEditedDate,
                id = this.id.orEmpty(),
                order = this.order
            )

        "Logo" ->
            SchoolInfo.Logo(
                schoolName = this.title.orEmpty(),
                logoUrl = this.logoUrl.orEmpty(),
                id = this.id.orEmpty(),
                order = this.order
            )

        else -> null
    }
}
