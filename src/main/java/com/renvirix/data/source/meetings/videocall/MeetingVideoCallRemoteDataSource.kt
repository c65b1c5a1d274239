/*
 * Fetches a meeting slot's video conference link from the remote facade.
 */
package com.renvirix.data.source.meetings.videocall

import com.renvirix.data.facades.RemoteFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MeetingVideoCallRemoteDataSource(private val remoteFacade: RemoteFacade) :
    MeetingVideoCallDataSource {
    override suspend fun getMeetingVideoConferenceLink(slotId: String): String {
        // Runs the facade call on the IO dispatcher, so the suspending caller's thread is not
        // blocked.
        return withContext(Dispatchers.IO) {
            remoteFacade.getMeetingVideoConferenceLink(slotId)
        }
    }
}
