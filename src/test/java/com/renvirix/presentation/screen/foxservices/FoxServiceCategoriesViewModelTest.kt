package com.renvirix.presentation.screen.foxservices

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FoxServiceCategoriesViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aTeacherOfASchoolWithServicesGetsTheTeachersServicesPage() {
        val viewModel = GlobalContext.get().get<FoxServiceCategoriesViewModel>()
        val page = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { viewModel.pageLink.first() }

        viewModel.loadUrl()
        idleUntil { page.isCompleted || viewModel.showErrorAction.value != null }

        assertEquals(null, viewModel.showErrorAction.value)
        assertEquals(FoxServiceCategoriesViewModel.TEACHERS_URL, page.getCompleted())
    }
}
