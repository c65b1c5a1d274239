/*
 * Answers conversation reads from five concurrent maps when it can, and otherwise from the remote
 * ConversationsDataSource. Each cached read builds a key and returns the stored value when its
 * flag allows; on a miss it calls the remote, stores the answer under that key and returns it.
 * Every other method passes its arguments to the remote unchanged. No write removes or edits a
 * stored value, and only a list sync clears anything, and then only the list map. The maps have no
 * size limit and live as long as this object.
 */
package com.renvirix.data.source.conversations

import com.renvirix.data.entities.AttachmentFile
import com.renvirix.data.entities.Conversation
import com.renvirix.data.entities.ConversationAttachment
import com.renvirix.data.entities.ConversationMessages
import com.renvirix.data.entities.OrganizationClassesNames
import com.renvirix.data.entities.conversations.smart_class.UserGroupItem
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the last answer of each read in memory; a read with force (or withSync, useCache = false)
 * asks the remote source again.
 */
class RealConversationsRepository(
    private val remote: ConversationsDataSource
) : ConversationsRepository {

    /**
     * Keyed by conversation id and written only by getConversationById.
     */
    private val conversations = ConcurrentHashMap<String, Conversation>()
    /**
     * Keyed "schoolId/page/search", for example "s1/2/" for page 2 with no search.
     */
    private val conversationLists = ConcurrentHashMap<String, List<Conversation>>()
    /**
     * Keyed by conversation id and holding the whole list from one remote call. As with every map
     * here, two misses on the same key at once both call the remote, and the answer stored last
     * stays.
     */
    private val messages = ConcurrentHashMap<String, List<ConversationMessages>>()
    /**
     * Keyed "conversationId/messageId", so "c1/" holds the files of the whole conversation and
     * "c1/m9" those of message m9.
     */
    private val files = ConcurrentHashMap<String, List<ConversationAttachment>>()
    /**
     * Keyed like conversationLists, with currentSchoolId as the first part.
     */
    private val classes = ConcurrentHashMap<String, List<OrganizationClassesNames>>()

    /**
     * Not cached. orEmpty turns a null filter into "" and null lists into empty lists before the
     * remote call.
     */
    override suspend fun getParticipants(
        create: Boolean, schoolId: String, filter: String?, classesIds: List<String>?, roles: List<String>?
    ) = remote.getParticipants(create, schoolId, filter.orEmpty(), classesIds.orEmpty(), roles.orEmpty())

    /**
     * Example: with useCache = true and "7/1/" already stored, that list is returned even if it is
     * empty. With useCache = false, or when the key is missing, the remote is called and the entry
     * is replaced.
     */
    override suspend fun getClasses(page: Int, currentSchoolId: String, search: String?, useCache: Boolean) =
        "$currentSchoolId/$page/${search.orEmpty()}".let { key ->
            classes[key]?.takeIf { useCache }
                ?: remote.getClasses(page, currentSchoolId, search.orEmpty()).also { classes[key] = it }
        }

    override suspend fun getAllClasses(schoolId: String, search: String) = remote.getAllClasses(schoolId, search)

    /**
     * A null searchQuery keys like an empty one but is passed to the remote as null.
     */
    override suspend fun getConversationsList(schoolId: String, pageNumber: Int, searchQuery: String?, withSync: Boolean) =
        "$schoolId/$pageNumber/${searchQuery.orEmpty()}".let { key ->
            // A sync makes every list read before it stale, the further pages too.
            if (withSync) conversationLists.clear()
            // Without sync a stored page is returned as is. With sync, the remote answer becomes
            // the only stored page until other pages are read again.
            conversationLists[key]?.takeIf { !withSync }
                ?: remote.getConversationsList(schoolId, pageNumber, searchQuery).also { conversationLists[key] = it }
        }

    /**
     * takeIf turns a hit into null when force is set, so the elvis falls through to the remote and
     * the new conversation overwrites the old entry.
     */
    override suspend fun getConversationById(conversationId: String, force: Boolean) =
        conversations[conversationId]?.takeIf { !force }
            ?: remote.getConversationById(conversationId).also { conversations[conversationId] = it }

    /**
     * Same pattern as getConversationById, on the messages map; the remote method is named
     * getConversationsMessages.
     */
    override suspend fun getConversationMessages(conversationId: String, force: Boolean) =
        messages[conversationId]?.takeIf { !force }
            ?: remote.getConversationsMessages(conversationId).also { messages[conversationId] = it }

    /**
     * Status is never stored, so each call reaches the remote.
     */
    override suspend fun getConversationStatus(schoolId: String) = remote.getConversationStatus(schoolId)

    /**
     * Example: messageId m9 uses key "c1/m9". A null messageId uses "c1/" and is passed on as
     * null.
     */
    override suspend fun getConversationFiles(conversationId: String, messageId: String?, force: Boolean) =
        "$conversationId/${messageId.orEmpty()}".let { key ->
            files[key]?.takeIf { !force }
                ?: remote.getConversationFiles(conversationId, messageId).also { files[key] = it }
        }

    /**
     * Not cached and not read from the files map, even when getConversationFiles already stored
     * the same message's files.
     */
    override suspend fun getConversationMessageFiles(conversationId: String, messageId: String) =
        remote.getConversationMessageFiles(conversationId, messageId)

    /**
     * The new conversation is not put into conversations or any list page, so a later list read
     * needs withSync to include it.
     */
    override suspend fun createConversation(schoolId: String, topic: String, notes: String, userIds: List<String>) =
        remote.createConversation(schoolId, topic, notes, userIds)

    override suspend fun createSmartClassChat(schoolId: String, topic: String, notes: String) =
        remote.createSmartClassChat(schoolId, topic, notes)

    override suspend fun startSmartClassChat(smartClassChatId: String, schoolId: String) =
        remote.startSmartClassChat(smartClassChatId, schoolId)

    /**
     * The messages map keeps its old list; getConversationMessages with force shows the sent
     * message.
     */
    override suspend fun sendConversationMessage(schoolId: String, conversationId: String, content: String, inReplyToId: String?) =
        remote.sendConversationMessage(schoolId, conversationId, content, inReplyToId)

    override suspend fun editConversationMessage(conversationId: String, messageId: String, schoolId: String, content: String) =
        remote.editConversationMessage(conversationId, messageId, schoolId, content)

    /**
     * A deleted message stays in a stored message list until a forced reload.
     */
    override suspend fun deleteConversationMessage(conversationId: String, messageId: String, schoolId: String) =
        remote.deleteConversationMessage(conversationId, messageId, schoolId)

    override suspend fun markAsReadConversation(schoolId: String, conversationId: String) =
        remote.markAsReadConversation(schoolId, conversationId)

    override suspend fun sendConversationFileMessage(
        schoolId: String, conversationId: String, content: String, files: List<AttachmentFile>
    ) = remote.sendConversationFileMessage(schoolId, conversationId, content, files)

    override suspend fun editConversationInfo(schoolId: String, conversationId: String, topic: String?, notes: String?) =
        remote.editConversationInfo(schoolId, conversationId, topic, notes)

    override suspend fun changeIsConversationMuted(schoolAddress: String, conversationId: String, mute: Boolean) =
        remote.changeIsConversationMuted(schoolAddress, conversationId, mute)

    override suspend fun changePinStatus(schoolId: String, conversationId: String, isPinned: Boolean) =
        remote.changePinStatus(schoolId, conversationId, isPinned)

    override suspend fun setMembersReadonly(schoolId: String, conversationId: String, isReadOnlyForMembers: Boolean) =
        remote.setMembersReadonly(schoolId, conversationId, isReadOnlyForMembers)

    override suspend fun closeConversation(conversationId: String, schoolId: String) =
        remote.closeConversation(conversationId, schoolId)

    override suspend fun openConversation(conversationId: String, schoolId: String) =
        remote.openConversation(conversationId, schoolId)

    override suspend fun leaveConversation(conversationId: String, schoolId: String) =
        remote.leaveConversation(conversationId, schoolId)

    /**
     * Stored entries for the deleted conversation remain in every map until they are overwritten
     * or, for list pages, cleared by a sync.
     */
    override suspend fun deleteConversation(conversationId: String, schoolId: String, deleteForAll: Boolean) =
        remote.deleteConversation(conversationId, schoolId, deleteForAll)

    override suspend fun changeConversationParticipantRole(conversationId: String, schoolId: String, userId: String, role: String) =
        remote.changeConversationParticipantRole(conversationId, schoolId, userId, role)

    override suspend fun removeParticipantFromConversation(conversationId: String, schoolId: String, userId: String) =
        remote.removeParticipantFromConversation(conversationId, schoolId, userId)

    override suspend fun getActiveConversationUsers(schoolId: String, conversationId: String) =
        remote.getActiveConversationUsers(schoolId, conversationId)

    override suspend fun getActiveConversationUserGroups(schoolId: String, conversationId: String) =
        remote.getActiveConversationUserGroups(schoolId, conversationId)

    override suspend fun getActiveConversationUserGroupUsers(schoolId: String, conversationId: String, userGroupId: String) =
        remote.getActiveConversationUserGroupUsers(schoolId, conversationId, userGroupId)

    override suspend fun updateParticipants(schoolAddress: String, conversationId: String, userIds: List<String>) =
        remote.updateParticipants(schoolAddress, conversationId, userIds)

    override suspend fun downloadAttachment(conversationId: String, attachmentId: String, schoolId: String) =
        remote.downloadAttachment(conversationId, attachmentId, schoolId)

    /**
     * The deleted attachment stays in any stored files list until getConversationFiles runs with
     * force.
     */
    override suspend fun deleteAttachment(conversationId: String, attachmentId: String, schoolId: String) =
        remote.deleteAttachment(conversationId, attachmentId, schoolId)

    /**
     * Returns the remote's ProgressObject unchanged.
     */
    override suspend fun addUserGroupToChat(conversationId: String, schoolId: String, userGroups: List<UserGroupItem>) =
        remote.addUserGroupToChat(conversationId, schoolId, userGroups)

    override suspend fun getProgressOfUserGroupProcessing(progressId: String) =
        remote.getProgressOfUserGroupProcessing(progressId)

    override suspend fun removeGroupFromChat(conversationId: String, schoolId: String, userGroupIds: List<String>) =
        remote.removeGroupFromChat(conversationId, schoolId, userGroupIds)
}
