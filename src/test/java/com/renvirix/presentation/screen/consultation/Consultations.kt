package com.renvirix.presentation.screen.consultation

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.data.source.consultations.ConsultationsRepository
import com.renvirix.presentation.screen.consultation.consultationdays.ConsultationDaysActivity
import com.renvirix.presentation.screen.consultation_details.ConsultationDetailsActivity
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.openDrawer
import com.renvirix.presentation.screen.texts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.renvirix.presentation.screen.tap

/** Runs the main looper until [condition] holds; fails when it doesn't within 10 s. */
internal fun awaitUntil(condition: () -> Boolean) {
    idleUntil(condition)
    assertTrue(condition())
}

/** Taps the consultation-day button of the school row in the main screen's drawer. */
internal fun openConsultationDays(main: MainActivity): ConsultationDaysActivity {
    openDrawer(main)
    assertTrue(main.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.END))
    val drawer = main.findViewById<View>(R.id.fcv_inventory_container)
    awaitUntil { drawer.findViewById<View>(R.id.btn_consultation_day) != null }
    tap(drawer.findViewById(R.id.btn_consultation_day))
    return startedBy(main)
}

/** Opens the consultation days list from the drawer and taps the day [title]. */
internal fun openConsultationDay(main: MainActivity, title: String): ConsultationDetailsActivity {
    val list = openConsultationDays(main)
    tap(rowWith(list.findViewById(R.id.rv_consultation_days), title))
    return startedBy(list)
}

/** Taps the toolbar's menu item [id] once the screen shows it enabled. */
internal fun tapMenuItem(screen: Activity, id: Int) {
    val menu = screen.findViewById<Toolbar>(R.id.nc_toolbar).menu
    awaitUntil { menu.findItem(id)?.run { isVisible && isEnabled } == true }
    menu.performIdentifierAction(id, 0)
}

/** Taps the toolbar's navigation (back or close) button. */
internal fun tapToolbarBack(screen: Activity) {
    val toolbar = screen.findViewById<Toolbar>(R.id.nc_toolbar)
    tap(toolbar.children.filterIsInstance<ImageButton>().first { it.drawable === toolbar.navigationIcon })
}

/** Taps [field] and picks the date in the date picker that it opens. */
internal fun pickDate(field: View, year: Int, month: Int, day: Int) {
    tap(field)
    awaitUntil { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
    val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
    picker.updateDate(year, month, day)
    tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
}

/** Taps [field] and picks the time in the time picker that it opens. */
private fun pickTime(field: View, hour: Int, minute: Int) {
    tap(field)
    awaitUntil { (ShadowDialog.getLatestDialog() as? TimePickerDialog)?.isShowing == true }
    val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
    picker.updateTime(hour, minute)
    tap(picker.getButton(DialogInterface.BUTTON_POSITIVE))
}

/**
 * On the availability step, opens the first class row's time slots, sets the first slot of the
 * week day [day] (its name as shown) from [start] to [end] with the time pickers, and goes back.
 */
internal fun setFirstSlot(screen: Activity, day: String, start: Pair<Int, Int>, end: Pair<Int, Int>) {
    fun classes() = screen.findViewById<RecyclerView?>(R.id.rv_availabilities)
    awaitUntil { classes()?.run { isShown && childCount > 0 } == true }
    tap(classes()!!.getChildAt(0))
    awaitUntil { screen.findViewById<RecyclerView>(R.id.rv_availability_timeslot) != null }
    val slots = screen.findViewById<RecyclerView>(R.id.rv_availability_timeslot)
    fun slot() = slots.getChildAt(slots.indexOfChild(rowWith(slots, day)) + 1)
    pickTime(slot().findViewById(R.id.tv_time_start), start.first, start.second)
    awaitUntil { texts(slot().findViewById(R.id.tv_time_start)) == listOf("%02d:%02d".format(start.first, start.second)) }
    pickTime(slot().findViewById(R.id.tv_time_end), end.first, end.second)
    awaitUntil { texts(slot().findViewById(R.id.tv_time_end)) == listOf("%02d:%02d".format(end.first, end.second)) }
    tapToolbarBack(screen)
    awaitUntil { classes()?.isShown == true }
}

/** The rows of a backend table that are not deleted. */
internal fun liveRows(table: String) = backendRows(table).filter { it.get("deleted")?.asBoolean != true }

/** The appointments of school 1 on the backend: pupil and start of each. */
internal fun appointments() = runBlocking {
    GlobalContext.get().get<ConsultationsRepository>().getConsultationAppointments("school-1", null, true)
        .map { it.pupilMasterDataId to it.start }
}
