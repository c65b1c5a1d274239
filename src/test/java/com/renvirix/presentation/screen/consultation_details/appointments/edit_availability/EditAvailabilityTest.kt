/*
 * Drives the host as she edits the availability of a consultation day, then checks what the
 * backend's hosts table holds. Both tests open the day, enter the edit view and change the weekly
 * time slots of the first class row. They then go back and tap the inform-parents menu item, which
 * sends the times out. Each test waits on the backend, not on the screen, until the change
 * arrives. hostTimes turns the host's availabilities into a set of (day, start, end) entries, so
 * the check ignores their order.
 */
package com.renvirix.presentation.screen.consultation_details.appointments.edit_availability

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.consultation.awaitUntil
import com.renvirix.presentation.screen.consultation.openConsultationDay
import com.renvirix.presentation.screen.consultation.setFirstSlot
import com.renvirix.presentation.screen.consultation.tapMenuItem
import com.renvirix.presentation.screen.consultation.tapToolbarBack
import com.renvirix.presentation.screen.rowWith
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
        // The edit button appears only after the day has loaded and may be missing until then,
        // hence the safe call.
        awaitUntil { day.findViewById<View>(R.id.btn_edit_availability)?.isShown == true }
        tap(day.findViewById(R.id.btn_edit_availability))

        // 8 to 0 and 10 to 0 are hour and minute pairs; they are shown and sent as 08:00 and
        // 10:00.
        setFirstSlot(day, day.getString(R.string.day_name_tuesday), 8 to 0, 10 to 0)
        // Informing parents is the step that sends the edited times to the backend; the next line
        // polls until a Tuesday entry arrives.
        tapMenuItem(day, R.id.inform_parent)
        awaitUntil { "Tuesday" in hostTimes().map { it[0] } }

        // The Monday times from the seed data stay next to the new Tuesday; comparing sets ignores
        // the order in which the backend stores them.
        assertEquals(setOf(listOf("Monday", "14:00", "15:00"), listOf("Tuesday", "08:00", "10:00")), hostTimes())
        // Calling single here also checks that the edit updated the one host row rather than
        // adding a second one.
        val host = backendRows("ConsultationHosts").single()
        // The slot length and the invited class are expected to stay as they were before the edit.
        assertEquals(15, host.get("slotMinutes").asInt)
        assertEquals(listOf("class-1a"), host.getAsJsonArray("invitees").map { it.asJsonObject.get("classId").asString })
    }

    /** On the weekly times, she marks Tuesday not available: it goes out so. */
    @Test
    fun aTuesdayMarkedNotAvailableGoesOutSo() {
        val day = openConsultationDay(app.openMain(), "Elternsprechtag")
        awaitUntil { day.findViewById<View>(R.id.btn_edit_availability)?.isShown == true }
        tap(day.findViewById(R.id.btn_edit_availability))
        val classes = { day.findViewById<RecyclerView?>(R.id.rv_availabilities) }
        awaitUntil { classes()?.run { isShown && childCount > 0 } == true }
        tap(classes()!!.getChildAt(0))
        awaitUntil { day.findViewById<RecyclerView>(R.id.rv_availability_timeslot) != null }
        val slots = day.findViewById<RecyclerView>(R.id.rv_availability_timeslot)
        // Instead of times, the Tuesday row's not-available check box is ticked.
        tap(rowWith(slots, day.getString(R.string.day_name_tuesday)).findViewById(R.id.cb_not_available))
        // The test returns to the class list before informing parents; tapMenuItem waits until the
        // item is shown and enabled.
        tapToolbarBack(day)
        tapMenuItem(day, R.id.inform_parent)

        // singleOrNull gives null while no Tuesday entry exists, so the wait below keeps polling
        // until it appears.
        val tuesday = { backendRows("ConsultationHosts").single().getAsJsonArray("availabilities").map { it.asJsonObject }.singleOrNull { it.get("dayOfWeek").asString == "Tuesday" } }
        awaitUntil { tuesday() != null }
        // The Tuesday entry is sent with isAvailable set to false rather than being left out.
        assertEquals(false, tuesday()!!.get("isAvailable").asBoolean)
    }
}
