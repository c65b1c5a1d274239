/*
 * Contract for looking up a meeting slot's video conference link by slot id.
 */
package com.renvirix.data.source.meetings.videocall

interface MeetingVideoCallRepository {
    suspend fun getMeetingVideoConferenceLink(slotId: String): String
}
