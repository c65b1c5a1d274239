package com.renvirix.presentation.screen.message.absence

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.Messages
import com.renvirix.data.entities.SendMessageInfo
import com.renvirix.data.enums.AbsenceReason
import com.renvirix.data.enums.MessageTemplate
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class AbsenceMessageViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun anAbsenceIsSentToTheClassTeachers() {
        openNewMessageScreen()
        val absence = Messages().apply {
            topic = "Abwesenheit Lena"
            messageType = MessageTemplate.ABSENCE.getEnumName(RuntimeEnvironment.getApplication())
            content = AbsenceReason.values()[0].value
            startDate = Date()
            endDate = Date(System.currentTimeMillis() + 3_600_000)
        }
        val viewModel = GlobalContext.get().get<AbsenceMessageViewModel> { parametersOf(null, SendMessageInfo(absence)) }
        awaitUntil { viewModel.participantsLiveData.value != null }

        viewModel.onSendMessageClicked()
        awaitUntil { viewModel.closeFragment.value != null }

        assertEquals(true, viewModel.closeFragment.value)
        val (message, _) = storedMessage(messageIdByTopic("Abwesenheit Lena"))
        assertEquals("Absence", message.get("messageType").asString)
        assertEquals(AbsenceReason.values()[0].value, message.get("content").asString)
    }
}
