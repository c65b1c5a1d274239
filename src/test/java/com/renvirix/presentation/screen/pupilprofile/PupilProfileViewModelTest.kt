package com.renvirix.presentation.screen.pupilprofile

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.online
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
class PupilProfileViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aTeacherRenamesAPupilInTheProfile() {
        online()
        val viewModel = GlobalContext.get().get<PupilProfileViewModel> { parametersOf("pupil-1", "Lena Huber") }
        assertEquals("Lena", viewModel.firstName.await())

        viewModel.onFirstNameChanged("Lea")
        viewModel.onSaveClicked()

        assertEquals(true, viewModel.pop.await())
        assertEquals("Lea", backendRow("Pupils", "pupil-1").get("firstName").asString)
    }
}
