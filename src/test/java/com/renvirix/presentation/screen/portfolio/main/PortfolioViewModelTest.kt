package com.renvirix.presentation.screen.portfolio.main

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.await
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
class PortfolioViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun thePortfolioOpensForTheCurrentClass() {
        online()
        val viewModel = GlobalContext.get().get<PortfolioViewModel>()

        val userInfo = viewModel.navigateToRole.await()
        assertEquals("school-1" to "class-1a", userInfo?.let { it.organizationId to it.classId })
    }
}
