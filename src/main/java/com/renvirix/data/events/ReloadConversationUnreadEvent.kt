/*
 * Declares an empty class whose instances hold no fields at all.
 */
package com.renvirix.data.events

class ReloadConversationUnreadEvent
