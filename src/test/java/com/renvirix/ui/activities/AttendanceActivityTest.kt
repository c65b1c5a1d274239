/*
 * Opens a class's messages tab as the principal and reaches an event's attendance list through the
 * swipe panel of its message row. The attendance screen is built from the intent the row tap
 * started and must show the event's topic and a summary for one attending parent.
 */
package com.renvirix.ui.activities

import android.view.View
import android.widget.TextView
import com.daimajia.swipe.SwipeLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.message.overview.messageRow
import com.renvirix.presentation.screen.message.overview.openMessagesTab
import com.renvirix.presentation.screen.message.overview.startedScreen
import com.renvirix.presentation.screen.message.overview.topics
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The teacher of class 2b opens the attendance list of her evening meeting: one parent comes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class AttendanceActivityTest {

    @get:Rule
    val app = SignedInToAClass(entry = "2b", login = "principal@school.example" to "Principal-2024")

    @Test
    fun theTeacherSeesWhichParentsComeAsTheyAnswered() {
        val main = openMessagesTab(app)
        // Waits until the event appears among the listed topics before looking up its row.
        idleUntil { "Elternabend 2b" in topics(main) }
        // The attendance list lies in the row's right panel: the user swipes the row open.
        val row = messageRow(main, "Elternabend 2b")
        // Opening with the first argument false skips the animation, so the right-edge panel is
        // shown at once without running the looper.
        row.findViewById<SwipeLayout>(R.id.sl_swipe).open(false, SwipeLayout.DragEdge.Right)
        tap(row.findViewById<View>(R.id.rl_attendances_list))
        val activity = Robolectric.buildActivity(AttendanceActivity_::class.java, startedScreen(main, AttendanceActivity_::class.java))
            .setup().get()
        val topic = activity.findViewById<TextView>(R.id.topic)
        // The topic is filled after the screen loads, so an empty topic means the data has not
        // arrived yet.
        idleUntil { topic.text.isNotEmpty() }

        assertEquals("Elternabend 2b", topic.text.toString())
        // The summary is compared with the same plural-free format string filled with a count of
        // 1.
        assertEquals(
            activity.getString(R.string.signatures_attend_parents_summary, 1),
            activity.findViewById<TextView>(R.id.attendance_summary).text.toString()
        )
    }
}
