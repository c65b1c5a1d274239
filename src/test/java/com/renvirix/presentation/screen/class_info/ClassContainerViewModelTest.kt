package com.renvirix.presentation.screen.class_info

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.await
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ClassContainerViewModelTest {

    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun theSettingsOfAChildsClassOpenTheChildsProfile() {
        val viewModel = GlobalContext.get().get<ClassContainerViewModel>()

        viewModel.openClassSettings()

        // The screens that ask open PupilProfileActivity with this id.
        assertEquals("pupil-1", viewModel.openClassSettings.await())
    }
}
