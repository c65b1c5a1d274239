/*
 * Defines the closed set of item kinds a conversation list can hold: date separators, a
 * new-messages marker, notification entries and messages. Messages come in the user's own and the
 * interlocutor's forms, each with a live and a deleted variant, and all four extend Message.
 * Message carries shared display state such as expansion, translation, files, reply preview and
 * edit or delete times. Because both levels are sealed, a when over ConversationItem or Message
 * must handle every kind.
 */
package com.renvirix.domain.model

import com.bumptech.glide.load.model.GlideUrl
import com.renvirix.data.entities.MessageTypeParam
import java.util.Date

sealed class ConversationItem {
    data class ConversationDate(val date: Date) : ConversationItem()
    /**
     * A singleton with no data, so every use of it is equal to every other.
     */
    object NewMessages : ConversationItem()
    data class NotificationMessage(
        val createdAt: Date,
        val messageTypeParam: MessageTypeParam,
        val param_1: String,
        val param_2: String,
        val content: String
    ) : ConversationItem()

    /**
     * Subclasses pass only id and the two name values up. The other parameters take these
     * defaults, but the live subclasses override each property, so reads through a Message
     * reference return the subclass values.
     */
    sealed class Message(
        open val id: String,
        open var creatorFirstName: String,
        open var creatorLastName: String,
        open var isExpandedText: Boolean = false,
        open var isExpandedFiles: Boolean = false,
        open var isTranslated: Boolean = false,
        open var translation: String? = null,
        open var files: List<File>? = null,
        open var inReplyToCreatorFirstName: String? = null,
        open var inReplyToCreatorLastName: String? = null,
        open var inReplyToUpdatedAt: Date? = null,
        open var inReplyToDeletedAt: Date? = null,
        open var inReplyToId: String? = null,
        open var inReplyToPreview: String? = null,
        open var editedAt: Date? = null,
        open var deletedAt: Date? = null
    ) : ConversationItem() {
        /**
         * Mutable vars such as isExpandedText and translation sit in the primary constructor, so
         * changing them changes equals and hashCode. An instance already held in a hashed set or
         * map can become unfindable after such a change. The reply, editedAt and deletedAt values
         * have no default and must be passed, even if null.
         */
        data class ConversationUserMessage(
            override val id: String,
            val content: String,
            override var creatorFirstName: String,
            override var creatorLastName: String,
            val conversationId: String,
            val createdAt: Date,
            override var isExpandedText: Boolean = false,
            override var isExpandedFiles: Boolean = false,
            override var isTranslated: Boolean = false,
            override var translation: String? = null,
            override var files: List<File>? = null,
            override var inReplyToCreatorFirstName: String?,
            override var inReplyToCreatorLastName: String?,
            override var inReplyToUpdatedAt: Date? = null,
            override var inReplyToDeletedAt: Date? = null,
            override var inReplyToId: String?,
            override var inReplyToPreview: String?,
            override var editedAt: Date?,
            override var deletedAt: Date?
        ) : Message(id, creatorFirstName, creatorLastName)

        data class ConversationInterlocutorMessage(
            override val id: String,
            val content: String,
            override var creatorFirstName: String,
            override var creatorLastName: String,
            val isCreatorPowerUser: Boolean,
            val conversationId: String,
            val createdAt: Date,
            override var isExpandedText: Boolean = false,
            override var isExpandedFiles: Boolean = false,
            override var isTranslated: Boolean = false,
            override var translation: String? = null,
            override var files: List<File>? = null,
            override var inReplyToCreatorFirstName: String?,
            override var inReplyToCreatorLastName: String?,
            override var inReplyToUpdatedAt: Date? = null,
            override var inReplyToDeletedAt: Date? = null,
            override var inReplyToId: String?,
            override var inReplyToPreview: String?,
            override var editedAt: Date?,
            override var deletedAt: Date?
        ) : Message(id, creatorFirstName, creatorLastName)

        /**
         * Flags like isExpandedText are not overridden here, so they keep Message's own storage,
         * starting false or null. They can be set through a Message reference but are left out of
         * equals, hashCode, copy and toString.
         */
        data class ConversationUserDeletedMessage(
            override val id: String,
            override var creatorFirstName: String,
            override var creatorLastName: String,
            val conversationId: String,
            val createdAt: Date,
            override var deletedAt: Date?
        ) : Message(id, creatorFirstName, creatorLastName)

        /**
         * Same shape as the user's deleted message plus isCreatorPowerUser; the generated equals
         * checks the class, so the two deleted kinds never compare equal.
         */
        data class ConversationInterlocutorDeletedMessage(
            override val id: String,
            override var creatorFirstName: String,
            override var creatorLastName: String,
            val isCreatorPowerUser: Boolean,
            val conversationId: String,
            val createdAt: Date,
            override var deletedAt: Date?
        ) : Message(id, creatorFirstName, creatorLastName)

        /**
         * Not a ConversationItem itself; previewUrl is nullable, so code that loads a preview must
         * handle its absence.
         */
        data class File(
            val id: String,
            val filename: String,
            val previewUrl: GlideUrl?,
            val isActive: Boolean
        )

        /**
         * For example, String.format(PREVIEW_URL, "c1", "a7", "o3") gives the path
         * conversations/c1/attachments/a7/preview with query organizationId=o3.
         */
        companion object {
            // Format arguments: conversation id, attachment id, organization id
            const val PREVIEW_URL =
                "https://api.app.example/api/conversations/%s/attachments/%s/preview?organizationId=%s"
        }
    }
}
