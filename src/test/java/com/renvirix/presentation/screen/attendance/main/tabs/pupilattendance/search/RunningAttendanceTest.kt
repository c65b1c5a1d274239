/*
 * Three Robolectric test classes cover the pupil attendance screen that the class register's
 * attendance card opens. All three share the private openAttendance extension, which taps the card
 * and returns the RecyclerView of pupil rows. RunningAttendanceTest starts and stops an entry and
 * reads the backend's ClassRegisterAttendancesResponse rows to check its end time.
 * AttendanceHistoryTest opens a pupil's history from her row. OverlappingAttendanceTest signs in
 * on class 1b, where the server refuses a new start. Each class has its own SignedInToAClass rule
 * instance.
 */
package com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.attendance.main.tabs.pupilattendance.history.AttendanceHistoryActivity
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The attendance card of the class register opens today's attendance, a row per pupil. */
private fun MainActivity.openAttendance(): ViewGroup {
    // The card must be shown, not only inflated, before it is tapped.
    idleUntil { findViewById<View?>(R.id.cv_attendance)?.isShown == true }
    tap(findViewById<View>(R.id.cv_attendance))
    idleUntil { findViewById<ViewGroup?>(R.id.rv_pupil_attendance) != null }
    return findViewById(R.id.rv_pupil_attendance)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class RunningAttendanceTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aStartedEntryRunsUntilItsStopButtonEndsIt() {
        val pupils = app.openMain().openAttendance()
        // A lambda, so each call reads the backend rows again; it keeps pupil-1's rows except the
        // seeded attendance-1, leaving only the entry that this test starts.
        val lenas = { backendRows("ClassRegisterAttendancesResponse").filter { it.get("pupilId").asString == "pupil-1" && it.get("id").asString != "attendance-1" } }
        tap(rowWith(pupils, "Lena Huber").findViewById<View>(R.id.iv_start_attendance))
        idleUntil { rowWith(pupils, "Lena Huber").findViewById<View>(R.id.ll_attendance_time).isShown }
        // A running entry is stored with a far-future end time, and single() also fails if the tap
        // created more than one row.
        assertEquals("9999-12-31T23:59:59.999Z", lenas().single().get("endDateTime").asString)

        // The row shows its stop button now (PupilAttendanceAdapter); it ends the entry.
        tap(rowWith(pupils, "Lena Huber").findViewById<View>(R.id.iv_start_attendance))
        // ISO timestamps compare as strings by their leading year digits, so a real end time sorts
        // below "9999" once the stop has been saved.
        idleUntil { lenas().single().get("endDateTime").asString < "9999" }
        assertTrue(lenas().single().get("endDateTime").asString < "9999")
    }
}

/** Lena's history, opened from her row after today's entry started, lists the seed's older entry too. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class AttendanceHistoryTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theHistoryHoldsOlderEntriesThanTheDayList() {
        val main = app.openMain()
        val pupils = main.openAttendance()
        tap(rowWith(pupils, "Lena Huber").findViewById<View>(R.id.iv_start_attendance))
        idleUntil { rowWith(pupils, "Lena Huber").findViewById<View>(R.id.ll_attendance_time).isShown }
        tap(rowWith(pupils, "Lena Huber"))
        // Tapping the row itself, not its start icon, opens the history.
        val history = startedBy<AttendanceHistoryActivity>(main).findViewById<RecyclerView>(R.id.rv_attendance_history)

        // A history row prints the comment behind a localized label, so the expected text is built
        // from the same string resource.
        val krank = history.context.getString(R.string.comment_with_colon) + " krank"
        // Looks up the row of the seed's older entry, whose comment is krank.
        rowWith(history, krank)
        // Two items: the seeded older entry and the entry started today.
        assertEquals(2, history.adapter!!.itemCount)
    }
}

/** Emma of class 1b is recorded absent until 2030. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class OverlappingAttendanceTest {

    @get:Rule
    val app = SignedInToAClass(entry = "1b")

    @Test
    fun aStartThatTheServerRefusesAsOverlappingOpensTheRecordThatCoversNow() {
        val main = app.openMain()
        tap(rowWith(main.openAttendance(), "Emma Wolf").findViewById<View>(R.id.iv_start_attendance))
        // A refused start opens AttendanceHistoryActivity instead of adding an entry, so the test
        // waits for that intent.
        idleUntil { shadowOf(main).peekNextStartedActivity()?.component?.className == AttendanceHistoryActivity::class.java.name }

        val edit = shadowOf(main).nextStartedActivity
        assertEquals(AttendanceHistoryActivity::class.java.name, edit.component?.className)
        // The intent names the seeded record that covers now.
        assertEquals("attendance-emma", edit.getStringExtra("ATTENDANCE_ITEM_ID_ARG"))
        // Pupil-4 still has one row, so the refused start stored nothing.
        assertEquals(1, backendRows("ClassRegisterAttendancesResponse").count { it.get("pupilId").asString == "pupil-4" })
        // The record opens with its dates and no progress frame, which shows only while a change is saved.
        val record = Robolectric.buildActivity(AttendanceHistoryActivity::class.java, edit).setup().get()
        // The start date fills in once the record has loaded.
        idleUntil { record.findViewById<TextView>(R.id.tv_start_date).text.isNotEmpty() }
        assertFalse(record.findViewById<View>(R.id.fl_progress).isShown)
    }
}
