package com.renvirix.presentation.screen.accountDeletion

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
class DeleteAccountViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aReasonAndTheRightPasswordScheduleTheRemoval() {
        val viewModel = GlobalContext.get().get<DeleteAccountViewModel>()
        viewModel.onDeleteReasonSelected(DeleteAccountViewModel.Reason.EIGHT_REASON.ordinal)
        val scheduled = GlobalScope.async(Dispatchers.Main, CoroutineStart.UNDISPATCHED) { viewModel.isRemovalScheduled.first() }

        viewModel.sendRequestToDelete("teacher@school.example", "Teacher-2024")
        idleUntil { scheduled.isCompleted }

        assertEquals(true, scheduled.getCompleted())
    }
}
