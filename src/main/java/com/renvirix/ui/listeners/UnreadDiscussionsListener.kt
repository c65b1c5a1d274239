/*
 * Single callback reporting whether unread discussions exist, as a Boolean.
 */
package com.renvirix.ui.listeners

interface UnreadDiscussionsListener {
    fun onUnreadDiscussionChanged(hasUnread: Boolean)
}
