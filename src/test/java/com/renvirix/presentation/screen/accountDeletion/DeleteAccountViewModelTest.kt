package com.renvirix.presentation.screen.accountDeletion

import android.os.Looper
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import kotlinx.coroutines.CoroutineStart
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
class DeleteAccountViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    private fun <T> awaitFirst(flow: kotlinx.coroutines.flow.Flow<T>, action: () -> Unit): T? {
        val result = GlobalScope.async(kotlinx.coroutines.Dispatchers.Main, CoroutineStart.UNDISPATCHED) { flow.first() }
        action()
        val deadline = System.currentTimeMillis() + 10_000
        while (!result.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return if (result.isCompleted) result.getCompleted() else null
    }

    @Test
    fun aReasonAndTheRightPasswordScheduleTheRemoval() {
        val viewModel = GlobalContext.get().get<DeleteAccountViewModel>()
        viewModel.onDeleteReasonSelected(DeleteAccountViewModel.Reason.EIGHT_REASON.ordinal)

        val scheduled = awaitFirst(viewModel.isRemovalScheduled) {
            viewModel.sendRequestToDelete("teacher@school.example", "Teacher-2024")
        }

        assertEquals(true, scheduled)
    }
}
