/*
 * Drives the parent's side of a consultation day. A helper books the first free slot that a
 * teacher offers; the day's screen stays open underneath, and the helper returns it. One test then
 * checks the booked time on the backend and that the parent sees none of the host's views. The
 * other reopens the booking from the day's list, checks its details and cancels it, so that only
 * the appointment from the seed data stays live.
 */
package com.renvirix.presentation.screen.consultation_appointment

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.consultation.appointments
import com.renvirix.presentation.screen.consultation.awaitUntil
import com.renvirix.presentation.screen.consultation.liveRows
import com.renvirix.presentation.screen.consultation.openConsultationDay
import com.renvirix.presentation.screen.consultation_appointment.booking.BookingAppointmentActivity
import com.renvirix.presentation.screen.consultation_details.ConsultationDetailsActivity
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import com.renvirix.presentation.screen.tap

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConsultationBookingTest {

    /**
     * parent = true signs in as a parent rather than the host, so the day opens with the parent's
     * views and the teacher list to book from.
     */
    @get:Rule
    val app = SignedInToAClass(parent = true)

    /** Books the first free slot with Tina Lehrer from the day Elternsprechtag's list; gives the day's screen. */
    private fun bookFirstFreeSlot(): ConsultationDetailsActivity {
        val day = openConsultationDay(app.openMain(), "Elternsprechtag")
        tap(rowWith(day.findViewById(R.id.rv_appointments_list), "Tina Lehrer"))
        val booking = startedBy<BookingAppointmentActivity>(day)
        val slots = booking.findViewById<RecyclerView>(R.id.rv_meeting_slots)
        // The slot list fills only after loading; tapping getChildAt(0) earlier would give null
        // and throw.
        awaitUntil { slots.childCount > 0 }

        tap(slots.getChildAt(0).findViewById(R.id.cv_appointment_slot))
        // Save is fired directly on the toolbar's menu. The helper then waits for the booking
        // screen to finish and takes that as the sign that the save is done.
        booking.findViewById<Toolbar>(R.id.tb_toolbar).menu.performIdentifierAction(R.id.save, 0)
        awaitUntil { booking.isFinishing }
        return day
    }

    /** The day's list shows the parent neither the host's empty state nor its Plan availability buttons. */
    @Test
    fun aParentBooksTheFirstFreeSlotOfTheTeacherFromTheDaysList() {
        val day = bookFirstFreeSlot()
        // All three views must be hidden; isShown is also false for a view inside a hidden parent.
        assertEquals(listOf(false, false, false), listOf(R.id.tv_no_data, R.id.btn_set_availability, R.id.btn_set_availability_secondary).map { day.findViewById<View>(it).isShown })

        // 14:00 on the day's first Monday, its start, is Max's appointment, so Lena's first free slot is 14:15.
        val start = liveRows("ConsultationResponse").first { it.get("id").asString == "consultation-1" }.get("start").asString
        // (14 * 60 + 15) minutes is 855 minutes, so the slot lies 855 * 60,000 = 51,300,000 ms
        // after the stored start, parsed as an ISO instant.
        val slot = Date(Instant.parse(start).toEpochMilli() + (14 * 60 + 15) * 60_000L)
        // Filtering to pupil-1 leaves out appointments that other pupils hold in the seed, so
        // exactly one booking for this pupil, at that instant, must exist.
        assertEquals(listOf("pupil-1" to slot), appointments().filter { it.first == "pupil-1" })

        // The day's details tab shows her none of the host's parts: colleagues, classes, the teachers' description.
        tap(day.findViewById<TabLayout>(R.id.tab_messages).getTabAt(1)!!.view)
        // A view the tab never inflates gives null here, and null never equals false, so the wait
        // passes only when all four views exist and are hidden.
        val hostParts = { listOf(R.id.tv_colleagues_label, R.id.tv_participants_label, R.id.tv_description_teachers_label, R.id.tv_view_all_participants).map { day.findViewById<View?>(it)?.isShown } }
        awaitUntil { hostParts() == listOf(false, false, false, false) }
    }

    @Test
    fun theParentOpensTheBookedAppointmentAndCancelsIt() {
        val day = bookFirstFreeSlot()
        val list = day.findViewById<RecyclerView>(R.id.rv_appointments_list)
        // The row is tapped only once its calendar icon shows, which the test takes to mean that
        // the list has reloaded with the new booking.
        awaitUntil { rowWith(list, "Tina Lehrer").findViewById<View>(R.id.iv_calendar).isShown }
        tap(rowWith(list, "Tina Lehrer"))
        val appointment = startedBy<ContainerConsultationAppointmentActivity>(day)
        val pupil = { appointment.findViewById<TextView>(R.id.tv_appointment_pupil)?.text?.toString() }
        // The pupil line is filled after loading; both null and empty count as not loaded yet.
        awaitUntil { !pupil().isNullOrEmpty() }
        // The expected text comes from the same format resource that the screen uses, so the check
        // does not depend on the language.
        assertEquals(appointment.getString(R.string.pupil_with_colon, "Lena Huber (1a)"), pupil())
        // The booking has no description: the details say so.
        val hint = appointment.findViewById<TextView>(R.id.tv_empty_hint)
        assertEquals(listOf(true, appointment.getString(R.string.no_description_added)), listOf(hint.isShown, hint.text.toString()))

        shadowOf(appointment).clickMenuItem(R.id.action_close)
        tap((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        awaitUntil { appointment.isFinishing }
        // Only the booking made in this test leaves the live rows; the appointment from the seed
        // data stays.
        assertEquals(listOf("appointment-1"), liveRows("ConsultationAppointmentResponse").map { it.get("id").asString })
    }
}
