package com.renvirix.presentation.screen.purchase

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.purchase.contactsales.ContactSalesViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ContactSalesViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aTeachersDowngradeRequestIsSentForTheClass() {
        val viewModel = GlobalContext.get().get<ContactSalesViewModel> {
            parametersOf("class-1a", "class-1a", false, false, false)
        }

        viewModel.onDowngradeToBasicClicked()
        viewModel.onSendClicked()
        idleUntil { viewModel.requestSubmittedAction.value != null }

        assertEquals(true, viewModel.requestSubmittedAction.value)
        assertTrue(runBlocking { GlobalContext.get().get<SchoolClassRepository>().hasPurchasedFeatureChangeRequest("class-1a") })
    }
}
