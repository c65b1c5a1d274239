package com.renvirix.presentation.screen.message.usual

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.message.openNewMessageScreen
import com.renvirix.presentation.screen.message.sendToLena
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EditUsualMessageViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aNewMessageIsSentToTheChosenPupil() {
        openNewMessageScreen()
        val viewModel = GlobalContext.get().get<EditUsualMessageViewModel> { parametersOf(null) }

        val (message, recipients) = sendToLena(viewModel, "Elternabend")

        assertEquals("Elternabend", message.get("topic").asString)
        assertEquals(listOf("pupil-1"), recipients)
    }
}
