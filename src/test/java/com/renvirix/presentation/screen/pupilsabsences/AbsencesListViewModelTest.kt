package com.renvirix.presentation.screen.pupilsabsences

import com.google.gson.JsonObject
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.facades.MSClient_
import com.renvirix.presentation.screen.message.awaitUntil
import com.renvirix.presentation.screen.message.openNewMessageScreen
import com.renvirix.presentation.screen.pupilsabsences.tabs.absences.AbsencesListViewModel
import com.renvirix.utils.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class AbsencesListViewModelTest {

    @get:Rule
    val app = SignedInToAClass()

    private fun absence(topic: String, start: Date, end: Date) = JsonObject().apply {
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        addProperty("schoolClassId", "class-1a")
        addProperty("messageType", "Absence")
        addProperty("topic", topic)
        addProperty("startDate", iso.format(start))
        addProperty("endDate", iso.format(end))
    }

    @Test
    fun todaysAbsencesAreListed() {
        val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
        val today = DateTimeUtils.getToday()
        val day = 24L * 60 * 60 * 1000
        client.request("POST", client.tableUrl("Messages", null, emptyMap()), absence("heute", Date(today.time + 8 * 3_600_000), Date(today.time + 12 * 3_600_000)))
        client.request("POST", client.tableUrl("Messages", null, emptyMap()), absence("letzte Woche", Date(today.time - 7 * day), Date(today.time - 6 * day)))
        openNewMessageScreen()

        val viewModel = GlobalContext.get().get<AbsencesListViewModel>()
        awaitUntil { viewModel.absenceMessages.value.isNullOrEmpty().not() }

        assertEquals(listOf("heute"), viewModel.absenceMessages.value?.map { it.topic })
    }
}
