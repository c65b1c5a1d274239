package com.renvirix.presentation.screen.pupilschecklists

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.insertRow
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PupilsCheckListsViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theClassesCheckListsAreListed() {
        online()
        insertRow("PupilsLists", "id" to "list-1", "schoolClassId" to "class-1a", "name" to "Ausflug bezahlt", "shareMode" to "READ_ONLY")
        val viewModel = GlobalContext.get().get<PupilsCheckListsViewModel>()

        assertEquals(listOf("Ausflug bezahlt"), viewModel.pupilsLists.await { it.isNotEmpty() }?.map { it.name })
    }
}
