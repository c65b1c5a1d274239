package com.renvirix.presentation.screen.message.survey

import androidx.work.impl.WorkManagerImpl
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.presentation.screen.message.openNewMessageScreen
import com.renvirix.presentation.screen.message.sendToLena
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EditSurveyViewModelTest {

    @Test
    fun `a new survey is stored as a survey and sent to the chosen pupil`() {
        val backend = startBackendSignedIn(RuntimeEnvironment.getApplication())
        try {
            openNewMessageScreen()
            val viewModel = GlobalContext.get().get<EditSurveyViewModel> { parametersOf(null) }

            val (message, recipients) = sendToLena(viewModel, "Ausflugsziel")

            assertEquals("Ausflugsziel", message.get("topic").asString)
            assertEquals("Survey", message.get("messageType").asString)
            assertEquals(listOf("pupil-1"), recipients)
        } finally {
            stopKoin()
            WorkManagerImpl.setDelegate(null)
            backend.stop()
        }
    }
}
