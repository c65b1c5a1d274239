/*
 * Holds one drive entry, a folder or a file, as an immutable value for the presentation layer,
 * with helpers that read its name and type. Type, subtype and access level are string-keyed enums.
 * Their get lookups return null for unknown or null input, so the mapper chooses the defaults.
 * Every name helper splits on the last dot of name.
 */
package com.renvirix.presentation.model.foxdrive

import com.bumptech.glide.load.model.GlideUrl
import java.util.Date

data class FoxDriveItem(
    val id: String,
    val name: String,
    val fullPath: String,
    val creatorName: String,
    val creatorId: String,
    val numberOfParticipants: Int,
    val createdAt: Date,
    val lastEdited: Date,
    val hasPreview: Boolean,
    val isParent: Boolean,
    val itemType: ItemType,
    val accessType: AccessType,
    val size: Long,
    val pupilId: String?,
    val parentItemId: String? = null,
    val itemSubType: ItemSubType? = null,
    val teachersAccessType: AccessType? = null,
    val parentsAccessType: AccessType? = null,
    val previewUrl : GlideUrl? = null,
    val hasShareLinks: Boolean,
    val isSharingAllowed : Boolean,
    val hasSubFolders: Boolean
) {
    companion object {
        /**
         * Format template with two %s slots, meant to be filled with String.format.
         */
        const val LOGO_URL = "https://api.sample-service.example/api/FoxDriveItems/%s/DownloadPreview/%s"
    }

    /**
     * Falls back to an empty string, so a dotless "report" gives "" while "a.b.txt" gives "a.b".
     */
    val nameWithoutExtension get() = name.substringBeforeLast('.', "")

    /**
     * Falls back to the whole name, so "report" gives "report" and "a.b.txt" gives "txt".
     */
    val extension get() = name.substringAfterLast('.')

    val extensionWithDot get() = ".$extension"

    // Links and notes are stored as files with an artificial extension that is hidden from the user
    val fName get() = if (isFile() && (isLink() || isNote())) nameWithoutExtension else name

    fun isShared() = isSharingAllowed

    fun isFolder() = itemType == ItemType.FOLDER

    fun isFile() = itemType == ItemType.FILE

    /**
     * Also true for a FILE whose subtype is null, SUBMISSION_FOLDER or PORTFOLIO.
     */
    fun isRealFile() = isFile() && !isLink() && !isNote()

    fun isLink() = itemSubType == ItemSubType.LINK

    fun isNote() = itemSubType == ItemSubType.NOTE


    val isSubmission get() = itemSubType == ItemSubType.SUBMISSION_FOLDER

    val hasLinks get() = hasShareLinks


    enum class ItemType(val value: String) {
        FOLDER("Folder"), FILE("File");

        companion object {
            /**
             * Matches value exactly and case-sensitively, so "folder" or null yields null.
             */
            fun get(value: String?): ItemType? = values().firstOrNull { it.value == value }
        }
    }

    enum class AccessType(val value: String) {
        READ_ONLY("ReadOnly"), FULL("Full");

        companion object {
            fun get(value: String?): AccessType? = values().firstOrNull { it.value == value }
        }
    }

    enum class ItemSubType(val value: String) {
        SUBMISSION_FOLDER("SubmissionFolder"), LINK("Link"), NOTE("Note"), PORTFOLIO("Portfolio");

        companion object {
            fun get(value: String?): ItemSubType? = values().firstOrNull { it.value == value }
        }
    }
}
