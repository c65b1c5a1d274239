/*
 * Forwards each link request unchanged to the injected data source, with no caching, so that
 * source's exceptions reach callers directly.
 */
package com.renvirix.data.source.meetings.videocall

class RealMeetingVideoCallRepository (private val remote : MeetingVideoCallDataSource) :
    MeetingVideoCallRepository {
    override suspend fun getMeetingVideoConferenceLink(slotId: String): String {
        return remote.getMeetingVideoConferenceLink(slotId)
    }
}
