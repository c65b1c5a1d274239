/*
 * Declares the conversation operations a data source may offer: listing and reading conversations,
 * messages and classes; sending, editing, deleting and translating messages; handling attachments,
 * participants, user groups and conversation settings. Every member is a suspend function whose
 * default body throws UnsupportedOperationException. An implementing class therefore compiles
 * while overriding only some members, and a member it leaves out fails only when called. The
 * interface holds no state and sets no order of calls.
 */
package com.renvirix.data.source.conversations

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Conversation
import com.renvirix.data.entities.ConversationAttachment
import com.renvirix.data.entities.ConversationMessages
import com.renvirix.data.entities.ConversationUsers
import com.renvirix.data.entities.ConversationsStatus
import com.renvirix.data.entities.OrganizationClassesNames
import com.renvirix.data.entities.ProgressObject
import com.renvirix.data.entities.consultations.response.ConversationVideoRoomLink
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroupUsers
import com.renvirix.data.entities.conversations.smart_class.ConversationUserGroups
import com.renvirix.data.entities.conversations.smart_class.UserGroupItem
import com.renvirix.data.source.conversations.remote.ConversationParticipantPaging

import java.io.File

interface ConversationsDataSource {
    /**
     * A throw expression has type Nothing, which fits any declared return type, so the same
     * default body serves Boolean, lists, File, String and Unit alike.
     */
    suspend fun hasConversationUnreadMessages(organizationId: String): Boolean = throw UnsupportedOperationException()
    /**
     * Takes no page number, unlike getClasses; any paging is carried by the returned
     * ConversationParticipantPaging.
     */
    suspend fun getParticipants(
        isCreate: Boolean, organizationId: String, filter: String,
        classesIds: List<String>, roles: List<String>
    ): ConversationParticipantPaging = throw UnsupportedOperationException()

    suspend fun getClasses(
        pageNumber: Int,
        organizationId: String,
        search: String
    ): List<OrganizationClassesNames> = throw UnsupportedOperationException()

    /**
     * Same parameters as getClasses minus pageNumber.
     */
    suspend fun getAllClasses(
        organizationId: String, search: String
    ): List<OrganizationClassesNames> = throw UnsupportedOperationException()

    /**
     * searchQuery may be null here, while the class lookups above require a non-null search.
     */
    suspend fun getConversationsList(
        organizationId: String,
        pageNumber: Int,
        searchQuery: String?
    ): List<Conversation> = throw UnsupportedOperationException()

    suspend fun getConversationById(conversationId: String): Conversation = throw UnsupportedOperationException()

    suspend fun getConversationsMessages(conversationId: String): List<ConversationMessages> = throw UnsupportedOperationException()

    suspend fun getConversationStatus(organizationId: String): ConversationsStatus = throw UnsupportedOperationException()

    suspend fun getConversationVideoConferenceLink(
        conversationId: String,
        organizationId: String
    ): ConversationVideoRoomLink = throw UnsupportedOperationException()

    suspend fun createConversation(
        organizationId: String, topic: String, notes: String, userIds: List<String>
    ): Conversation = throw UnsupportedOperationException()
    suspend fun createSmartClassChat(
        organizationId: String, topic: String, notes: String
    ): Conversation = throw UnsupportedOperationException()

    suspend fun startSmartClassChat(
        smartClassChatId: String, organizationId: String
    ): Conversation = throw UnsupportedOperationException()

    /**
     * The explicit Unit return type matters: without it the throw body would make the inferred
     * return type Nothing, and an override that returns normally would no longer match.
     */
    suspend fun markAsReadConversation(
        organizationId: String, conversationId: String
    ): Unit = throw UnsupportedOperationException()

    suspend fun sendConversationMessage(
        organizationId: String, conversationId: String,
        content: String, inReplyToId: String?
    ): Unit = throw UnsupportedOperationException()

    /**
     * Argument order differs between members: sendConversationMessage takes organizationId before
     * conversationId, while this takes conversationId, messageId, then organizationId. All are
     * String, so a swapped call still compiles.
     */
    suspend fun editConversationMessage(
        conversationId: String,
        messageId: String,
        organizationId: String,
        content: String
    ): Unit = throw UnsupportedOperationException()

    suspend fun deleteConversationMessage(
        conversationId: String,
        messageId: String,
        organizationId: String
    ): Unit = throw UnsupportedOperationException()

    /**
     * Returns Boolean, unlike sendConversationMessage, which returns Unit.
     */
    suspend fun sendConversationFileMessage(
        organizationId: String,
        conversationId: String,
        content: String,
        files: List<AttachmentFile>
    ): Boolean = throw UnsupportedOperationException()

    suspend fun translateConversationMessage(
        conversationId: String,
        messageId: String,
        organizationId: String
    ): String = throw UnsupportedOperationException()

    /**
     * messageId is nullable here but required in getConversationMessageFiles below.
     */
    suspend fun getConversationFiles(
        conversationId: String,
        messageId: String?
    ): List<ConversationAttachment> = throw UnsupportedOperationException()

    suspend fun getConversationMessageFiles(
        conversationId: String,
        messageId: String
    ): List<ConversationAttachment> = throw UnsupportedOperationException()

    /**
     * topic and notes are nullable here, though createConversation requires both.
     */
    suspend fun editConversationInfo(
        organizationId: String,
        conversationId: String,
        topic: String?,
        notes: String?
    ): Unit = throw UnsupportedOperationException()

    suspend fun changeIsConversationMuted(
        organizationId: String,
        conversationId: String,
        mute: Boolean
    ): Unit = throw UnsupportedOperationException()

    suspend fun changePinStatus(
        organizationId: String,
        conversationId: String,
        pinned: Boolean
    ): Unit = throw UnsupportedOperationException()

    suspend fun setMembersReadonly(
        organizationId: String,
        conversationId: String, isReadOnlyForMembers: Boolean
    ): Unit = throw UnsupportedOperationException()

    /**
     * closeConversation, openConversation, leaveConversation and deleteConversation all take
     * conversationId before organizationId.
     */
    suspend fun closeConversation(
        conversationId: String, organizationId: String
    ): Unit = throw UnsupportedOperationException()

    suspend fun openConversation(
        conversationId: String, organizationId: String
    ): Unit = throw UnsupportedOperationException()

    suspend fun leaveConversation(
        conversationId: String, organizationId: String
    ): Unit = throw UnsupportedOperationException()

    /**
     * deleteForAll is the only flag that separates this from the other conversationId,
     * organizationId calls.
     */
    suspend fun deleteConversation(
        conversationId: String, organizationId: String, deleteForAll: Boolean
    ): Unit = throw UnsupportedOperationException()

    /**
     * conversationUserId and role are plain Strings, so the compiler cannot catch them being
     * swapped.
     */
    suspend fun changeConversationParticipantRole(
        conversationId: String, organizationId: String,
        conversationUserId: String, role: String
    ): Unit = throw UnsupportedOperationException()

    suspend fun removeParticipantFromConversation(
        conversationId: String, organizationId: String,
        conversationUserId: String
    ): Unit = throw UnsupportedOperationException()

    suspend fun getActiveConversationUsers(
        organizationId: String,
        conversationId: String
    ): List<ConversationUsers> = throw UnsupportedOperationException()

    suspend fun getActiveConversationUserGroups(
        organizationId: String, conversationId: String
    ): List<ConversationUserGroups> = throw UnsupportedOperationException()

    /**
     * Same first two arguments as getActiveConversationUserGroups, plus the userGroupId of one
     * group.
     */
    suspend fun getActiveConversationUserGroupUsers(
        organizationId: String,
        conversationId: String,
        userGroupId: String
    ): List<ConversationUserGroupUsers> = throw UnsupportedOperationException()

    suspend fun updateParticipants(
        organizationId: String, conversationId: String,
        userIds: List<String>
    ): Unit = throw UnsupportedOperationException()

    /**
     * The only member returning a File.
     */
    suspend fun downloadAttachment(
        conversationId: String,
        attachmentId: String,
        organizationId: String
    ): File = throw UnsupportedOperationException()

    suspend fun deleteAttachment(
        conversationId: String,
        attachmentId: String,
        organizationId: String
    ): Unit = throw UnsupportedOperationException()

    /**
     * addUserGroupToChat takes UserGroupItem objects, while removeGroupFromChat takes plain id
     * strings. Only addUserGroupToChat and getProgressOfUserGroupProcessing return ProgressObject,
     * and the latter needs nothing but a progressId.
     */
    suspend fun addUserGroupToChat(conversationId: String, organizationId: String, userGroupIds: List<UserGroupItem>): ProgressObject = throw UnsupportedOperationException()
    suspend fun getProgressOfUserGroupProcessing(progressId: String): ProgressObject = throw UnsupportedOperationException()
    suspend fun removeGroupFromChat(conversationId: String, organizationId: String, userGroupIds: List<String>): Unit = throw UnsupportedOperationException()
}
