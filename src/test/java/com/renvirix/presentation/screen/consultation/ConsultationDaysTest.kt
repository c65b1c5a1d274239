/*
 * Walks consultation days through the multi-step form on class 1b: it creates a day from the days
 * list, renames one, marks a specific date not available, creates and reopens a one-time day, and
 * deletes one. Creation goes through CreateOrEditConsultationDayActivity's steps with the
 * toolbar's next and save items. editDay opens a listed day's details and taps edit to reach the
 * same form. Results are checked on screen and in the backend's ConsultationResponse rows. The
 * main field is set by editDay's default list, so the deletion test can reopen the drawer's list
 * from the same main screen.
 */
package com.renvirix.presentation.screen.consultation

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.consultation.consultation_create_or_edit.CreateOrEditConsultationDayActivity
import com.renvirix.presentation.screen.consultation.consultationdays.ConsultationDaysActivity
import com.renvirix.presentation.screen.consultation_details.ConsultationDetailsActivity
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.texts
import java.time.Instant
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import com.renvirix.presentation.screen.tap

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ConsultationDaysTest {

    /** Class 1b has the Max plan that creating a consultation day takes. */
    @get:Rule
    val app = SignedInToAClass(entry = "1b")

    @Test
    fun aTeacherCreatesADayFromTheDrawerAndOpensIt() {
        val list = openConsultationDays(app.openMain())
        val days = list.findViewById<RecyclerView>(R.id.rv_consultation_days)
        // The seeded day must be listed before the add button is tapped, so the list has loaded.
        rowWith(days, "Elternsprechtag")
        tap(list.findViewById(R.id.fab_add_consultation))
        val create = startedBy<CreateOrEditConsultationDayActivity>(list)

        create.findViewById<EditText>(R.id.consultationDayTitleValue).setText("Sprechtag Juni")
        // June, four years on: to come, as the seed's day is.
        val year = Calendar.getInstance().get(Calendar.YEAR) + 4
        // The third to the twenty-fourth of June spans several Mondays for the weekly slot.
        pickDate(create.findViewById(R.id.consultationDayTimeStartValue), year, Calendar.JUNE, 3)
        pickDate(create.findViewById(R.id.consultationDayTimeEndValue), year, Calendar.JUNE, 24)
        // Ticks Monday as the week day of the repeating day.
        tap(create.findViewById(R.id.consultationFrequenceMonday))
        tapMenuItem(create, R.id.action_next)
        // The availability step: she invites all her classes and is there on Mondays from 9 to 10.
        awaitUntil { create.findViewById<View>(R.id.cl_participants) != null }
        tap(create.findViewById(R.id.cl_participants))
        // The class list must have rows before the all filter can select them.
        awaitUntil { (create.findViewById<RecyclerView>(R.id.rv_classes)?.childCount ?: 0) > 0 }
        tap(create.findViewById(R.id.tv_filter_all))
        // Back leaves the participant list for the availability step.
        tapToolbarBack(create)
        // Hours and minutes come as pairs: Monday from 9:00 to 10:00.
        setFirstSlot(create, create.getString(R.string.day_name_monday), 9 to 0, 10 to 0)
        tapMenuItem(create, R.id.action_next)
        tapMenuItem(create, R.id.action_save)
        awaitUntil { create.isFinishing }

        assertTrue(liveRows("ConsultationResponse").any { it.get("title").asString == "Sprechtag Juni" })
        // The list reloads: the new day joins the one that did not change.
        tap(rowWith(days, "Sprechtag Juni"))
        assertTrue("Elternsprechtag" in texts(days))
        val day = startedBy<ConsultationDetailsActivity>(list)
        awaitUntil { day.findViewById<TextView>(R.id.tv_topic)?.text?.toString() == "Sprechtag Juni" }
    }

    /**
     * Set only when editDay builds its default list, and read only in the deletion test, which
     * calls editDay that way first.
     */
    private lateinit var main: MainActivity

    /** Opens day [title] from the days [list] (by default the drawer's) and taps edit in its menu: the list and the day's first step. */
    private fun editDay(
        title: String,
        list: ConsultationDaysActivity = openConsultationDays(app.openMain().also { main = it })
    ): Pair<ConsultationDaysActivity, CreateOrEditConsultationDayActivity> {
        tap(rowWith(list.findViewById(R.id.rv_consultation_days), title))
        val day = startedBy<ConsultationDetailsActivity>(list)
        tapMenuItem(day, R.id.edit_message)
        // The edit form is the activity that the details screen starts.
        return list to startedBy(day)
    }

    @Test
    fun renamingADayThroughItsStepsRenamesItInTheList() {
        val (list, edit) = editDay("Elternsprechtag")
        edit.findViewById<EditText>(R.id.consultationDayTitleValue).setText("Elternabend")
        tapMenuItem(edit, R.id.action_next)
        // Next is tapped again only once the availability step is shown.
        awaitUntil { edit.findViewById<View>(R.id.rv_availabilities)?.isShown == true }
        tapMenuItem(edit, R.id.action_next)
        tapMenuItem(edit, R.id.action_save)
        awaitUntil { edit.isFinishing }

        val days = list.findViewById<RecyclerView>(R.id.rv_consultation_days)
        rowWith(days, "Elternabend")
        // Exactly one live row, now with the new title: the rename did not add a copy.
        assertEquals(listOf("Elternabend"), liveRows("ConsultationResponse").map { it.get("title").asString })
        assertTrue("Elternsprechtag" !in texts(days))
    }

    /** A date that she marks not available on the day's specific-dates step shows that alone, without time fields. */
    @Test
    fun aDateMarkedNotAvailableShowsNoTimes() {
        val (_, edit) = editDay("Elternsprechtag")
        tapMenuItem(edit, R.id.action_next)
        awaitUntil { edit.findViewById<View>(R.id.rv_availabilities)?.isShown == true }
        tap(edit.findViewById(R.id.layout_specific_dates))
        awaitUntil { edit.findViewById<View>(R.id.iv_add_date)?.isShown == true }
        tap(edit.findViewById(R.id.iv_add_date))
        val dates = edit.findViewById<RecyclerView>(R.id.rv_specific_dates)
        // The specific-dates list starts with a single row to fill.
        awaitUntil { dates.childCount == 1 }
        // The day after the first of the consultation days.
        val start = liveRows("ConsultationResponse").single().get("start").asString
        // The stored start is parsed as an ISO instant and moved one day on in the local calendar.
        val date = Calendar.getInstance().apply { timeInMillis = Instant.parse(start).toEpochMilli(); add(Calendar.DAY_OF_MONTH, 1) }
        pickDate(dates.getChildAt(0).findViewById(R.id.tv_date), date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
        // Picking a date brings a second row.
        awaitUntil { dates.childCount == 2 }

        // The box sits in the first row, and the slot views checked below sit in the second.
        tap(dates.getChildAt(0).findViewById(R.id.cb_not_available))
        val slot = { listOf(R.id.tv_not_available_slot, R.id.cv_time_start, R.id.tv_space, R.id.cv_time_end).map { dates.getChildAt(1)?.findViewById<View>(it)?.isShown } }
        // Only the not-available label shows; start time, separator and end time hide.
        awaitUntil { slot() == listOf(true, false, false, false) }
    }

    /** A one-time day that she creates opens for editing as one-time: going on needs no week day. */
    @Test
    fun aOneTimeDayIsEditedAsOneTime() {
        val list = openConsultationDays(app.openMain())
        rowWith(list.findViewById(R.id.rv_consultation_days), "Elternsprechtag")
        tap(list.findViewById(R.id.fab_add_consultation))
        val create = startedBy<CreateOrEditConsultationDayActivity>(list)
        create.findViewById<EditText>(R.id.consultationDayTitleValue).setText("Sprechstunde Juni")
        // She picks "Once" in the frequency's drop-down and a single day, four years on.
        tap(create.findViewById(R.id.consultationFrequenceSpinner))
        // A Spinner's drop-down shows as a popup whose content is a ListView.
        val frequencies = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val once = rowWith(frequencies, create.getString(R.string.consultation_frequency_once))
        // The click uses the position of the row that shows the once text.
        frequencies.performItemClick(once, frequencies.getPositionForView(once), 0)
        val year = Calendar.getInstance().get(Calendar.YEAR) + 4
        pickDate(create.findViewById(R.id.consultationDayTimeStartValue), year, Calendar.JUNE, 3)
        // Start and end fall on the same day for a one-time day.
        pickDate(create.findViewById(R.id.consultationDayTimeEndValue), year, Calendar.JUNE, 3)
        tapMenuItem(create, R.id.action_next)
        // She invites all her classes, goes on without setting times and saves.
        awaitUntil { create.findViewById<View>(R.id.cl_participants) != null }
        tap(create.findViewById(R.id.cl_participants))
        awaitUntil { (create.findViewById<RecyclerView>(R.id.rv_classes)?.childCount ?: 0) > 0 }
        tap(create.findViewById(R.id.tv_filter_all))
        tapToolbarBack(create)
        tapMenuItem(create, R.id.action_next)
        // Gives the latest alert only while it is showing.
        val noTime = { (ShadowAlertDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // Going on without times brings a warning, and its positive button accepts and goes on.
        awaitUntil { noTime()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == create.getString(R.string.you_did_not_set_time) }
        tap(noTime()!!.getButton(DialogInterface.BUTTON_POSITIVE))
        tapMenuItem(create, R.id.action_save)
        awaitUntil { create.isFinishing }
        // Passing list reuses the open list, so main is not assigned here.
        val (_, edit) = editDay("Sprechstunde Juni", list)

        val frequency = edit.findViewById<Spinner>(R.id.consultationFrequenceSpinner)
        // The form must reopen with the once frequency selected.
        awaitUntil { frequency.selectedItem == edit.getString(R.string.consultation_frequency_once) }
        awaitUntil { edit.findViewById<Toolbar>(R.id.nc_toolbar).menu.findItem(R.id.action_next)?.isEnabled == true }
    }

    @Test
    fun deletingADayTakesItOffTheList() {
        val (list, edit) = editDay("Elternsprechtag")
        // The button ends the form: she scrolls down to it.
        val remove = edit.findViewById<View>(R.id.removeConsultationDayButton)
        // A height above zero means the button has been laid out, so it can be scrolled to.
        awaitUntil { remove.height > 0 }
        tap(scrolledTo(remove))
        // Confirms the deletion in the alert that the button opens.
        tap((ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        awaitUntil { edit.isFinishing }

        // The days list, opened again from the drawer, has none left.
        list.finish()
        val again = openConsultationDays(main)
        awaitUntil { again.findViewById<View>(R.id.ll_empty_state).isShown }
        // No live consultation rows are left in the backend.
        assertEquals(emptyList<Any>(), liveRows("ConsultationResponse"))
    }
}
