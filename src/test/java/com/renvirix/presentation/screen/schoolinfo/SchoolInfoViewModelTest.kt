package com.renvirix.presentation.screen.schoolinfo

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.RoleType
import com.renvirix.data.model.schoolinfo.SchoolInfo
import com.renvirix.data.source.signIn
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.insertRow
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SchoolInfoViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theSchoolsInfoPageShowsItsItems() {
        online()
        insertRow("SchoolInfoItems", "id" to "info-1", "schoolId" to "school-1", "itemType" to "Text",
            "title" to "Sprechstunden", "content" to "<p>Montag 8-9</p>", "order" to 1)
        val viewModel = GlobalContext.get().get<SchoolInfoViewModel> { parametersOf("school-1", false, false) }

        assertEquals(listOf("Sprechstunden"), viewModel.schoolInfo.await()?.map { (it as SchoolInfo.Text).title })
        assertEquals(SchoolInfoViewModel.EmptyState.NOT_EMPTY, viewModel.emptyState.value)
    }

    /** The holder's inventory entry opens its organization's news with isHolderInfos. */
    @Test
    fun theHolderReadsItsOrganizationsNews() {
        online()
        signIn(RuntimeEnvironment.getApplication(), "holder@school.example", "Holder-2024", RoleType.HOLDER)
        val viewModel = GlobalContext.get().get<SchoolInfoViewModel> { parametersOf("holder-org-1", false, true) }

        assertEquals(listOf("Schulbeginn", "Schulstartgeld"), viewModel.schoolInfo.await()?.map { (it as SchoolInfo.Text).title })
    }
}
