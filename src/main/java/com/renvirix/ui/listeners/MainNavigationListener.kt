/*
 * Single callback carrying class, pupil and inventory ids plus an unread flag.
 */
package com.renvirix.ui.listeners

interface MainNavigationListener {
    fun onNavigate(classId: String, pupilId: String, inventoryId: String, hasUnreadMessages: Boolean)
}
