/*
 * Models the entries of a school's info page as a closed set of row types that share an id and a
 * position.
 */
package com.renvirix.data.model.schoolinfo

import java.util.Date

/**
 * An entry of the school's info page, one subtype per row layout.
 */
sealed class SchoolInfo {
    /**
     * Identifies the entry in all three subtypes.
     */
    abstract val id: String
    /**
     * Place of the entry on the page.
     */
    abstract val order: Int

    /**
     * A text entry; lastEditedDate may be null, while createdAt and updatedAt are always set.
     */
    data class Text(
        val title: String,
        val content: String,
        val createdAt: Date,
        val updatedAt: Date,
        val lastEditedDate: Date?,
        override val id: String,
        override val order: Int,
        val attachmentsCount: Int,
        val attachments: String
    ) : SchoolInfo()

    /**
     * A link entry with its own title, urlName and url.
     */
    data class Link(
        val title: String,
        val urlName: String,
        val url: String,
        val createdAt: Date,
        val updatedAt: Date,
        val lastEditedDate: Date?,
        override val id: String,
        override val order: Int
    ) : SchoolInfo()

    /**
     * The logo row, which carries only the school name and the logo URL besides id and order.
     */
    data class Logo(
        val schoolName: String,
        val logoUrl: String,
        override val id: String,
        override val order: Int
    ) : SchoolInfo()
}
