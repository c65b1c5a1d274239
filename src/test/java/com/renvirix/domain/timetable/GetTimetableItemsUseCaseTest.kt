/*
 * Runs GetTimetableItemsUseCase with sync for one class of the seeded school. The repository is
 * built on the app's persistence and remote facades. The test turns the week into labels and
 * compares them with the whole expected week, and try/finally stops the backend even when an
 * assertion fails.
 */
package com.renvirix.domain.timetable

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import com.renvirix.data.facades.PersistenceFacade_
import com.renvirix.data.facades.RemoteFacade_
import com.renvirix.data.model.timetable.CurrentTimetable
import com.renvirix.data.source.settings.RealSettingsRepository
import com.renvirix.data.source.settings.local.SettingsLocalDataSource
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.data.source.timetable.RealTimetableItemsRepository
import com.renvirix.data.source.timetable.local.TimetableItemsLocalDataSource
import com.renvirix.data.source.timetable.remote.TimetableItemsRemoteDataSource
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.presentation.model.timetable.TimetableItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class GetTimetableItemsUseCaseTest {

    @Test
    fun `the week of a class comes from the seeded timetable with a header per day and a placeholder for free days`() = runBlocking {
        val context: Context = RuntimeEnvironment.getApplication()
        // Starts the backend and signs in first, so the facades fetched below point at it.
        val backend = startBackendSignedIn(context)
        try {
            val persistence = PersistenceFacade_.getInstance_(context)
            val repository = RealTimetableItemsRepository(
                TimetableItemsLocalDataSource(persistence),
                TimetableItemsRemoteDataSource(RemoteFacade_.getInstance_(context), persistence)
            )
            val settings = RealSettingsRepository(
                SettingsLocalDataSource(context.getSharedPreferences("Settings", Context.MODE_PRIVATE), Gson())
            )

            // The result's second component is not checked, and !! fails the test on a failure
            // result.
            val (week, _) = GetTimetableItemsUseCase(repository, settings)(
                GetTimetableItemsUseCase.Params("school-1", "class-1a", CurrentTimetable.Type.CLASSES, withSync = true)
            ).getValueOrNull()!!

            val rows = week.map {
                // The when has no else branch, so these three cases are every kind of
                // TimetableItem it can meet.
                when (it) {
                    is TimetableItem.Header -> "day ${it.dayOfWeek}"
                    is TimetableItem.Details -> "${it.subject} ${it.startTime}-${it.endTime}"
                    is TimetableItem.Placeholder -> "free"
                }
            }
            // Every day from 1 to 7 gets a header, followed either by that day's lessons or by one
            // placeholder. Only days 1 and 3 have lessons in the result.
            assertEquals(
                listOf(
                    "day 1", "Deutsch 08:00-08:50", "Mathe 08:55-09:45", "day 2", "free", "day 3", "Englisch 08:00-08:50",
                    "day 4", "free", "day 5", "free", "day 6", "free", "day 7", "free"
                ),
                rows
            )
        } finally {
            backend.stop()
        }
    }
}
