/*
 * A parent books a meeting slot with Tina Lehrer, then changes the booking, and the test checks
 * the stored slots. openSlots goes from the meetings banner heading the messages list to the
 * meetings screen, then to the slots of that meeting. book ticks a slot, saves through the toolbar
 * menu and returns the main screen that saving starts. The two helpers are chained, so the second
 * booking runs from the screen the first one led back to.
 */
package com.renvirix.presentation.screen.meeting

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.presentation.adapter.messages.MessagesAdapter
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.consultation.awaitUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.tapMessagesTab
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.texts
import com.renvirix.ui.activities.BookMeetingsActivity_
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.renvirix.presentation.screen.tap

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class BookingMeetingSlotsTest {

    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun theMeetingsBannerLeadsToTheTeachersFreeSlotsAndAChangedBookingFreesTheOldSlot() {
        val main = openMessagesTab(app)
        val screen = openSlots(main)
        val slots = screen.findViewById<RecyclerView>(R.id.rv_meeting_slots)
        // awaitUntil waits until exactly two slot rows are laid out.
        awaitUntil { slots.childCount == 2 }

        // 14:00 is Max's, so Lena's free slots are 14:20 and 14:40 UTC, shown in the device's time.
        val times = listOf("2030-04-02T14:20:00Z", "2030-04-02T14:40:00Z").map { SimpleDateFormat("HH:mm").format(Date.from(Instant.parse(it))) }
        // The whole list must match, so no third slot may show and the order is 14:20, then 14:40
        // in device time.
        assertEquals(times, texts(slots))
        assertFalse("a date with slots asks for another date", screen.findViewById<View>(R.id.tv_please_choose_another_date).isShown)

        // Lena's father books 14:20, then changes it to 14:40: only 14:40 stays booked for her.
        book(openSlots(tapMessagesTab(book(screen, times[0]))), times[1])
        // isJsonNull is checked first, since asString fails on a JSON null; only booked rows of
        // pupil-1 are kept.
        val booked = backendRows("ParentTeacherMeetingSlots").filter { it["isBooked"].asBoolean && it["pupilId"].run { !isJsonNull && asString == "pupil-1" } }
        // Only meeting-slot-3 must stay booked, so booking 14:40 released the earlier 14:20 slot.
        assertEquals(listOf("meeting-slot-3"), booked.map { it["id"].asString })
    }
}

/** The slots of Tina Lehrer's meeting, as the meetings banner heading the messages list opens them. */
private fun openSlots(main: MainActivity): BookingMeetingSlotsActivity {
    val list = main.findViewById<RecyclerView>(R.id.rv_messages_list)
    // The meetings banner heads the list once the list has laid it out.
    val banner = laidOutRow(list) {
        // The lambda gives position 0 only when the adapter's first item is the empty-consultation
        // item, and -1 otherwise.
        if ((list.adapter as MessagesAdapter).currentList.firstOrNull() is BaseMessageItem.ConsultationAppointmentEmptyItem) 0 else -1
    }
    val book = banner.findViewById<TextView>(R.id.btn_plan_meetings)
    // The button must read the booking text before it is tapped.
    assertEquals(main.getString(R.string.book_your_appointments), book.text.toString())
    tap(book)
    // startedBy builds the activity that the main screen started, typed as the meetings screen.
    val meetings = startedBy<BookMeetingsActivity_>(main)
    tap(rowWith(meetings.findViewById(R.id.meetings_list), "Tina Lehrer (Elterngespräch)"))
    // The type to build comes from this function's return type.
    return startedBy(meetings)
}

/** Ticks the slot at [time] and saves; gives the main screen that this leads back to. */
private fun book(screen: BookingMeetingSlotsActivity, time: String): MainActivity {
    // The slot row is found by the time text shown in it.
    tap(rowWith(screen.findViewById(R.id.rv_meeting_slots), time))
    val menu = screen.findViewById<Toolbar>(R.id.tb_toolbar).menu
    // Save is only chosen once the menu item is enabled, after the tick.
    awaitUntil { menu.findItem(R.id.save).isEnabled }
    // performIdentifierAction runs the save item as if it were chosen from the toolbar.
    menu.performIdentifierAction(R.id.save, 0)
    return startedBy(screen)
}
