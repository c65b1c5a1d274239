/*
 * Carries one flag, onlineStatusWasChanged, which is false unless the sender sets it.
 */
package com.renvirix.data.events

class RefreshMeetingsEvent(val onlineStatusWasChanged: Boolean = false)
