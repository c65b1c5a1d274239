/*
 * Carries only a conversation id, which the constructor requires.
 */
package com.renvirix.data.events

class ReloadConversationChatEvent(val conversationId: String)
