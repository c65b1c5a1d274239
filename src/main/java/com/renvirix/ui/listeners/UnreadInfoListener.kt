/*
 * Single callback reporting whether unread messages exist, as a Boolean.
 */
package com.renvirix.ui.listeners

interface UnreadInfoListener {
    fun onUnreadMessagesChanged(hasUnread: Boolean)
}
