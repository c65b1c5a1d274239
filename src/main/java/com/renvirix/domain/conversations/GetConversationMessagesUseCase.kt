/*
 * Builds the rows shown for one conversation: it reads the current user's id, loads the
 * conversation's messages and returns them as a success result. Messages are grouped by the start
 * of their day, with a date row before each group, and each message becomes a user, interlocutor,
 * notification or deleted row. A single new-messages marker may be placed before the first message
 * that follows the last-read point. File messages also get attachment rows, whose preview images
 * are loaded through Glide URLs that carry the active role's token and the current school id.
 */
package com.renvirix.domain.conversations

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.renvirix.common.extension.getDayStartTime
import com.renvirix.data.entities.ConversationMessages
import com.renvirix.data.source.conversations.ConversationsRepository
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.domain.BaseUseCase
import com.renvirix.domain.model.ConversationItem
import com.renvirix.domain.model.Result
import com.renvirix.domain.model.toConversationDate
import com.renvirix.domain.model.toConversationInterlocutorDeletedMessage
import com.renvirix.domain.model.toConversationInterlocutorMessage
import com.renvirix.domain.model.toConversationNotificationMessage
import com.renvirix.domain.model.toConversationUserDeletedMessage
import com.renvirix.domain.model.toConversationUserMessage
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class GetConversationMessagesUseCase(
    private val settingsRepository: SettingsRepository,
    private val conversationsRepository: ConversationsRepository
) : BaseUseCase<List<ConversationItem>, GetConversationMessagesUseCase.Params>() {

    /**
     * A null lastReadMessageId matches no message, so no new-messages marker is added; force is
     * passed unchanged to the repository's message load.
     */
    data class Params(
        val conversationId: String,
        val lastReadMessageId: String?,
        val force: Boolean = false,
    )

    override suspend fun run(params: Params): Result<List<ConversationItem>> = coroutineScope {

        /**
         * This id is compared with each message's createdBy to decide whether a row is the user's
         * own or the interlocutor's.
         */
        val userId = settingsRepository.getUser().first()?.id.orEmpty()

        val messages = conversationsRepository.getConversationMessages(params.conversationId, params.force)
        conversationsRepository.getConversationFiles(params.conversationId, null, true)
        val conversationItems = messages.toConversationItemsList(userId, params.lastReadMessageId)

        Result.Success.Value(conversationItems)
    }

    private suspend fun List<ConversationMessages>.toConversationItemsList(userId: String, lastReadMessageId: String?): List<ConversationItem> {
        // Returning early means an empty conversation gets no date rows and no marker.
        if (isEmpty()) {
            return emptyList()
        }

        // Группируем сообщения по дням и добавляем дату перед каждой группой
        val messagesSortedByDate = groupBy { getDayStartTime(it.createdAt) }
            .map { (day, messages) ->
                val date = day.toConversationDate()

                // Each day group becomes its date row followed by that day's messages; groupBy
                // keeps days in the order they first appear in the loaded list, so the input order
                // decides the order of days.
                val conversationItems = mutableListOf<ConversationItem>()
                conversationItems.add(date)
                val conversationMessages = messages.toConversationMessages(userId)
                conversationItems.addAll(conversationMessages)
                conversationItems
            }.flatten()

        var chatItems = mutableListOf<ConversationItem>()
        chatItems.addAll(messagesSortedByDate)

        // Вставляем "Новые сообщения"
        val lastReadMessageIndex = chatItems.indexOfFirst {
            it is ConversationItem.Message && it.id == lastReadMessageId
        }
        // The marker goes after the later of the last-read message and the user's own last
        // message, so the user's own replies are never counted as new.
        val lastUserMessageIndex = chatItems.indexOfLast { it is ConversationItem.Message.ConversationUserMessage }
        val lastReadMessageOrUserMessageIndex =
            if (lastReadMessageIndex != -1) maxOf(lastReadMessageIndex, lastUserMessageIndex) else -1
        // Dropping the first n items makes this result relative: the found message sits at
        // absolute index lastReadMessageOrUserMessageIndex + 1 + firstInterlocutorMessageIndex.
        val firstInterlocutorMessageIndex = chatItems.drop(lastReadMessageOrUserMessageIndex + 1).indexOfFirst {
            it is ConversationItem.Message
        }
        // Example: the last-read message is at 2 and the user's last message at 1, so the later of
        // the two is 2. Dropping three items leaves a date row at offset 0 and a message at offset
        // 1, so indexForInsert is 3 and the marker is inserted at 4, right before that message.
        val indexForInsert = if (firstInterlocutorMessageIndex != -1) lastReadMessageOrUserMessageIndex + firstInterlocutorMessageIndex else chatItems.lastIndex
        // No marker is added when the last-read id is not found, or when no message follows it,
        // because then indexForInsert equals lastIndex.
        if (lastReadMessageIndex != -1 && indexForInsert != -1 && chatItems.lastIndex != indexForInsert) {
            chatItems = chatItems.toMutableList()
            chatItems.add(indexForInsert + 1, ConversationItem.NewMessages)
        }

        return chatItems
    }

    private suspend fun List<ConversationMessages>.toConversationMessages(userId: String): List<ConversationItem> {
        // This runs once per day group, so the role, token and school id are read again for every
        // day.
        val currentRole = settingsRepository.getActiveRole().first()
        val token = settingsRepository.getTokens()[currentRole] ?: ""
        val currentSchoolId = settingsRepository.getCurrentSchoolId().first()

        return mapNotNull { message ->

            when (message.messageType) {
                "File" -> {
                    try {
                        // Params are read as triples; only triples whose first entry equals the
                        // fixed id string are kept, each giving a file row from its first two
                        // entries, with no preview and the flag set to false.
                        val fileMessages = message.params.toList().chunked(3)
                            .filter { it.getOrNull(0) == "00000000-0000-0000-0000-000000000000" }
                            .mapNotNull {
                                val id = it.getOrNull(0) ?: return@mapNotNull null
                                val name = it.getOrNull(1) ?: return@mapNotNull null
                                ConversationItem.Message.File(id, name, null, false)
                            }

                        // Attachments are fetched separately for every file message.
                        val attachmentList = conversationsRepository.getConversationMessageFiles(message.conversationId, message.id)

                        val previews = attachmentList.map { attachment ->
                            val preview = if (attachment.hasPreview) {
                                val previewUrl = String.format(
                                    "https://api.classroom.example/api/conversations/%s/attachments/%s/preview?organizationId=%s",
                                    attachment.conversationId,
                                    attachment.id,
                                    currentSchoolId
                                )
                                GlideUrl(
                                    previewUrl,
                                    LazyHeaders.Builder()
                                        .addHeader("ZUMO-API-VERSION", "2.0.0")
                                        .addHeader("X-ZUMO-AUTH", token)
                                        .build()
                                )
                            } else {
                                null
                            }
                            ConversationItem.Message.File(
                                attachment.id,
                                attachment.name,
                                preview,
                                true
                            )
                        }

                        // Attachment rows from the repository come before the rows taken from
                        // params.
                        val files = previews + fileMessages

                        if (message.createdBy == userId) {
                            message.toConversationUserMessage(files)
                        } else {
                            message.toConversationInterlocutorMessage(files)
                        }
                    } catch (e: Exception) {
                        null
                    }
                }
                "Notification" -> {
                    message.toConversationNotificationMessage()
                }
                "Text" -> {
                    if (message.createdBy == userId) {
                        message.toConversationUserMessage()
                    } else {
                        message.toConversationInterlocutorMessage()
                    }
                }
                "Deleted" -> {
                    if (message.createdBy == userId) {
                        message.toConversationUserDeletedMessage()
                    } else {
                        message.toConversationInterlocutorDeletedMessage()
                    }
                }
                else -> null
            }
        }
    }

}
