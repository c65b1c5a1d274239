package com.renvirix.data.events

/**
 * Posted sticky when a conversation changed; isForce reloads the list from the server.
 */
class ReloadConversationListEvent(val isForce: Boolean = true)
