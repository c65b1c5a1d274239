package com.renvirix.presentation.screen.meeting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.model.message.BaseMessageItem
import com.renvirix.presentation.adapter.messages.MessagesAdapter
import com.renvirix.presentation.screen.consultation.awaitUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.message.overview.openMessagesTab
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

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class BookingMeetingSlotsTest {

    @get:Rule
    val app = SignedInToAClass(parent = true)

    @Test
    fun theMeetingsBannerLeadsToTheTeachersFreeSlotsEachWithItsStartTime() {
        val main = openMessagesTab(app)
        val list = main.findViewById<RecyclerView>(R.id.rv_messages_list)
        // The meetings banner heads the list once the list has laid it out.
        val banner = laidOutRow(list) {
            if ((list.adapter as MessagesAdapter).currentList.firstOrNull() is BaseMessageItem.ConsultationAppointmentEmptyItem) 0 else -1
        }
        banner.findViewById<View>(R.id.btn_plan_meetings).performClick()
        val meetings = startedBy<BookMeetingsActivity_>(main)
        rowWith(meetings.findViewById(R.id.meetings_list), "Tina Lehrer (Elterngespräch)").performClick()
        val screen = startedBy<BookingMeetingSlotsActivity>(meetings)
        val slots = screen.findViewById<RecyclerView>(R.id.rv_meeting_slots)
        awaitUntil { slots.childCount == 2 }

        // 14:00 is Max's, so Lena's free slots are 14:20 and 14:40 UTC, shown in the device's time.
        val times = listOf("2030-04-02T14:20:00Z", "2030-04-02T14:40:00Z").map { SimpleDateFormat("HH:mm").format(Date.from(Instant.parse(it))) }
        assertEquals(times, texts(slots))
        assertFalse("a date with slots asks for another date", screen.findViewById<View>(R.id.tv_please_choose_another_date).isShown)
    }
}
