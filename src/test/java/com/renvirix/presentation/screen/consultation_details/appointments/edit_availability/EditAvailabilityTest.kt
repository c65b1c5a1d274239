package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability

import android.view.View
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.consultation.awaitUntil
import com.renvirix.presentation.screen.consultation.openConsultationDay
import com.renvirix.presentation.screen.consultation.setFirstSlot
import com.renvirix.presentation.screen.consultation.tapMenuItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.renvirix.presentation.screen.tap

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EditAvailabilityTest {

    @get:Rule
    val app = SignedInToAClass()

    /** The host's times of day Elternsprechtag on the backend: day, start and end of each. */
    private fun hostTimes() = backendRows("ConsultationHosts").single { it.get("userId").asString == "user-teacher" }
        .getAsJsonArray("availabilities").map { it.asJsonObject }
        .map { listOf(it.get("dayOfWeek").asString, it.get("startTime").asString, it.get("endTime").asString) }.toSet()

    @Test
    fun aTuesdaySlotAddedToTheDayGoesOutWithTheHostsMondayTimes() {
        val day = openConsultationDay(app.openMain(), "Elternsprechtag")
        awaitUntil { day.findViewById<View>(R.id.btn_edit_availability)?.isShown == true }
        tap(day.findViewById(R.id.btn_edit_availability))

        setFirstSlot(day, day.getString(R.string.day_name_tuesday), 8 to 0, 10 to 0)
        tapMenuItem(day, R.id.inform_parent)
        awaitUntil { "Tuesday" in hostTimes().map { it[0] } }

        assertEquals(setOf(listOf("Monday", "14:00", "15:00"), listOf("Tuesday", "08:00", "10:00")), hostTimes())
        val host = backendRows("ConsultationHosts").single()
        assertEquals(15, host.get("slotMinutes").asInt)
        assertEquals(listOf("class-1a"), host.getAsJsonArray("invitees").map { it.asJsonObject.get("classId").asString })
    }
}
