package com.renvirix.presentation.screen.foxservices

import android.os.Looper
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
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
import org.robolectric.Shadows.shadowOf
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
        val deadline = System.currentTimeMillis() + 10_000
        while (!page.isCompleted && viewModel.showErrorAction.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(null, viewModel.showErrorAction.value)
        assertEquals(FoxServiceCategoriesViewModel.TEACHERS_URL, page.getCompleted())
    }
}
