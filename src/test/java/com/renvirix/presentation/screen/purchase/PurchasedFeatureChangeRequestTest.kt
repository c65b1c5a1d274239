package com.renvirix.presentation.screen.purchase

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.source.school.SchoolRepository
import com.renvirix.data.source.schoolclass.SchoolClassRepository
import com.renvirix.domain.purchase.SubmitPurchasedFeatureChangeRequestUseCase
import com.renvirix.data.enums.PurchasedFeatureType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plan change that the contact-sales screens send (their downgrade is offered only in the last
 * 30 days of a plan, which no fixed seed date stays in): a teacher's request is the class's, a
 * principal's the school's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PurchasedFeatureChangeRequestTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aTeachersDowngradeRequestIsTheClasssAndNotTheSchools() {
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<SubmitPurchasedFeatureChangeRequestUseCase>()
                .invoke(SubmitPurchasedFeatureChangeRequestUseCase.Params("class-1a", PurchasedFeatureType.BASIC, false))
        }

        val requested = runBlocking {
            koin.get<SchoolClassRepository>().hasPurchasedFeatureChangeRequest("class-1a") to koin.get<SchoolRepository>().hasChangeRequest("school-1")
        }
        assertEquals(true to false, requested)
    }
}
