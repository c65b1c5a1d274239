/*
 * Checks the class register's week list, opened from the main screen's entries card. It must open
 * on the current week, and on the first week the week picker's back arrow must leave the selection
 * where it is. thisWeek builds the expected label from the calendar as a Monday-to-Sunday range,
 * using the app's own date formatters so that the format matches.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.common.extension.toDDMM
import com.renvirix.common.extension.toDDMMYYYY
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ClassRegisterEntryListTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theEntryListOpensOnThisWeek() {
        val main = app.openMain()
        idleUntil { main.findViewById<View?>(R.id.cv_entries)?.isShown == true }
        // The list takes this week when it loads: a run across Sunday midnight sees the week before or after it.
        val weekBefore = thisWeek()
        tap(main.findViewById<View>(R.id.cv_entries))
        val entries = startedBy<ClassRegisterEntryListActivity>(main)
        val week = entries.findViewById<TextView>(R.id.classRegisterEntryListWeekPickerText)
        idleUntil { week.text.isNotEmpty() }

        // If no midnight was crossed, the set holds a single label.
        val weeks = setOf(weekBefore, thisWeek())
        assertTrue("${week.text} is not this week $weeks", week.text.toString() in weeks)
    }

    @Test
    fun thePickersBackArrowKeepsTheFirstWeek() {
        val main = app.openMain()
        idleUntil { main.findViewById<View?>(R.id.cv_entries)?.isShown == true }
        tap(main.findViewById<View>(R.id.cv_entries))
        val entries = startedBy<ClassRegisterEntryListActivity>(main)
        val week = entries.findViewById<TextView>(R.id.classRegisterEntryListWeekPickerText)
        idleUntil { week.text.isNotEmpty() }

        // The user opens the week picker, taps its first week, its back arrow, then Done.
        entries.findViewById<Toolbar>(R.id.classRegisterEntryListToolbar).menu.performIdentifierAction(R.id.action_choose_week, 0)
        // Position 0 of the picker's recycler is its first week, read as text before any change.
        val first = laidOutRow(entries.findViewById(R.id.weekPickerRecycler)) { 0 } as TextView
        val firstWeek = first.text.toString()
        tap(first)
        // On the first week, back must not move the selection, so Done applies the first week.
        tap(entries.findViewById(R.id.weekPickerPrevButton))
        tap(entries.findViewById(R.id.weekPickerDoneButton))

        idleUntil { week.text.toString() == firstWeek }
        assertEquals(firstWeek, week.text.toString())
    }

    private fun thisWeek(): String {
        // firstDayOfWeek is set before DAY_OF_WEEK: with a Sunday-first default, setting Monday on
        // a Sunday would land on the next day instead of six days earlier.
        val monday = Calendar.getInstance().apply {
            firstDayOfWeek = Calendar.MONDAY
            set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        }
        // Cloned so that adding six days to get Sunday leaves monday untouched.
        val sunday = (monday.clone() as Calendar).apply { add(Calendar.DATE, 6) }
        // The start shows day and month, the end adds the year.
        return "${monday.time.toDDMM()} - ${sunday.time.toDDMMYYYY()}"
    }
}
