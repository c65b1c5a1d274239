package com.renvirix.presentation.screen.message.event

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.message.awaitUntil
import com.renvirix.presentation.screen.message.messageIdByTopic
import com.renvirix.presentation.screen.message.openNewMessageScreen
import com.renvirix.presentation.screen.message.storedMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EditEventMessageViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aNewEventIsSentToTheChosenPupil() {
        openNewMessageScreen()
        val viewModel = GlobalContext.get().get<EditEventMessageViewModel> { parametersOf(null, false, "school-1") }
        viewModel.onTopicChanged("Schulfest")
        viewModel.onMessageChanged("Im Hof")
        viewModel.onFromDateChanged(Date())
        awaitUntil { viewModel.participantsLiveData.value != null }
        viewModel.onParticipantSelectionChanged(viewModel.participantsLiveData.value!!.first { it.person.id == "pupil-1" })

        viewModel.onSendMessageClicked()
        awaitUntil { viewModel.pop.value != null || viewModel.showErrorAction.value != null }

        assertEquals(true, viewModel.pop.value)
        val (message, recipients) = storedMessage(messageIdByTopic("Schulfest"))
        assertEquals("Event", message.get("messageType").asString)
        assertEquals(listOf("pupil-1"), recipients)
    }
}
