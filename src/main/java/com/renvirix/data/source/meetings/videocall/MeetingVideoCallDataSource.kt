/*
 * Defines the link-fetching source; its default body throws UnsupportedOperationException unless
 * an implementation overrides it.
 */
package com.renvirix.data.source.meetings.videocall

interface MeetingVideoCallDataSource {
    suspend fun getMeetingVideoConferenceLink(slotId : String ): String {
        throw UnsupportedOperationException()
    }
}
