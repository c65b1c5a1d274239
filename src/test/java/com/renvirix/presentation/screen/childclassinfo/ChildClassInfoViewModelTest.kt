package com.renvirix.presentation.screen.childclassinfo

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
class ChildClassInfoViewModelTest {

    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun aParentSeesTheClassOfTheirChildWithItsTeacher() {
        online()
        val viewModel = GlobalContext.get().get<ChildClassInfoViewModel>()

        assertEquals("1a", viewModel.className.await())
        assertEquals(listOf("Lehrer"), viewModel.teacherList.await { it.isNotEmpty() }?.map { it.lastName })
    }
}
