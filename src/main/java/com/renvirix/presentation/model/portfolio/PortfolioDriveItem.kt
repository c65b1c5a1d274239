/*
 * Models one drive entry, a folder or a file with creator, timestamps, access levels and preview
 * data, as an immutable value. Derived getters classify the entry from itemType and itemSubType
 * and split name into a base and an extension, recomputing on each read. The nested enums pair
 * each constant with a string value, and each get lookup turns a raw string into a constant.
 */
package com.renvirix.presentation.model.portfolio

import com.bumptech.glide.load.model.GlideUrl
import java.util.Date

data class PortfolioDriveItem(
    val id: String,
    val name: String?,
    val fullPath: String,
    val creatorName: String,
    val creatorId: String,
    val numberOfParticipants: Int,
    val createdAt: Date,
    val lastEdited: Date,
    val hasPreview: Boolean,
    val itemType: ItemType,
    val accessType: AccessType,
    val size: Long,
    val isAllUploads: Boolean,
    val pupilId: String?,
    val parentItemId: String? = null,
    val itemSubType: ItemSubType? = null,
    val teachersAccessType: AccessType? = null,
    val parentsAccessType: AccessType? = null,
    val previewUrl: GlideUrl? = null,
    val hasShareLinks: Boolean,
    val isSharingAllowed: Boolean,
    val hasSubFolders: Boolean
) {
    val isFolder: Boolean get() = itemType == ItemType.FOLDER
    val isFile: Boolean get() = itemType == ItemType.FILE
    /**
     * True for a file whose subtype is neither link nor note, so a file with a null, portfolio or
     * submission subtype still counts.
     */
    val isRealFile: Boolean get() = isFile && !isLink && !isNote
    val isLink: Boolean get() = itemSubType == ItemSubType.LINK
    val isNote: Boolean get() = itemSubType == ItemSubType.NOTE
    val isSubmission: Boolean get() = itemSubType == ItemSubType.SUBMISSION_FOLDER
    val nameWithoutExtension: String
        get() = name?.substringBeforeLast('.', missingDelimiterValue = "") ?: ""
    /**
     * "report.final.pdf" gives "pdf"; a null name gives "".
     */
    val extension: String get() = name?.substringAfterLast('.') ?: ""
    /**
     * Always prefixes a dot, so a null name yields ".".
     */
    val extensionWithDot: String get() = ".${this.extension}"

    // Links and notes are shown without their technical file extension
    val fName: String
        get() =
            if (this.itemType == ItemType.FILE && (this.itemSubType == ItemSubType.LINK || this.itemSubType == ItemSubType.NOTE)) {
                nameWithoutExtension
            } else {
                name ?: ""
            }

    enum class ItemType(val value: String) {
        FOLDER("Folder"),
        FILE("File");

        companion object {
            fun get(value: String?): ItemType? {
                // Exact, case-sensitive match on value; null or an unmatched string returns null.
                return ItemType.values().find { it.value == value }
            }
        }
    }

    enum class ItemSubType(val value: String) {
        SUBMISSION_FOLDER("SubmissionFolder"),
        LINK("Link"),
        NOTE("Note"),
        PORTFOLIO("Portfolio");

        companion object {
            fun get(value: String?): ItemSubType? {
                return ItemSubType.values().find { it.value == value }
            }
        }
    }

    enum class AccessType(val value: String) {
        READ_ONLY("ReadOnly"),
        FULL("Full");

        companion object {
            fun get(value: String?): AccessType? {
                return AccessType.values().find { it.value == value }
            }
        }
    }

    companion object {
        /**
         * Format string with two %s slots, filled in order by the caller.
         */
        const val LOGO_URL = "https://api.portfolio-service.example/api/PortfolioDriveItems/%s/DownloadPreview/%s"
    }
}
