package com.renvirix.presentation.screen.conversations.participants

import com.renvirix.app.SchoolFoxApplication
import com.renvirix.data.events.UnauthorizedErrorEvent
import com.renvirix.domain.model.Result

internal class ConversationParticipantsViewModelUnauthorizedObserver {
    /**
     * Other failure types and other status codes are ignored, so only a 401 mobile service error
     * posts the event.
     */
    suspend operator fun invoke(result: Result<out Result.Failure>) {
        // A 401 from the mobile service means the session is no longer valid
        if (result is Result.Failure.MobileServiceError && result.errorCode == 401) {
            SchoolFoxApplication.getEventBus().post(UnauthorizedErrorEvent())
        }
    }
}
