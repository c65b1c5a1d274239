package com.renvirix.presentation.screen.timetable

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.presentation.model.timetable.ChooseTimetablesItem
import com.renvirix.presentation.model.timetable.TimetableItem
import com.renvirix.presentation.screen.await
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
class TimetableViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun choosingAClassShowsItsLessons() {
        online()
        val viewModel = GlobalContext.get().get<TimetableViewModel> { parametersOf("school-1", false) }
        viewModel.showProgress.await { !it }

        viewModel.chooseTimeTable(ChooseTimetablesItem.Item("class-1a", "1a", CurrentTimetable.Type.CLASSES))

        val lessons = viewModel.timetableItems.await { list -> list.any { it is TimetableItem.Details } }
        assertEquals(listOf("Deutsch", "Mathe", "Englisch"), lessons?.filterIsInstance<TimetableItem.Details>()?.map { it.subject })
    }
}
