/*
 * Writes class register remarks through the UI and checks where they end up: in the backend's
 * ClassRegisterRecords rows, in the week list, and on the detail screen when the backend is down.
 * openEntryList taps the entries card and returns the started list. writeRemark goes from that
 * list's add button through its popup into the remark editor, types and saves. The first test also
 * pages to another week and back to check the empty-state text. The second stops the backend
 * before deleting, so the delete fails and the error has to show.
 */
package com.renvirix.presentation.screen.classregister.remark

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.platform.app.InstrumentationRegistry
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterEntryListActivity
import com.renvirix.presentation.screen.classregister.entry_list.ClassRegisterRecordContainerActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.richeditor.editor.RichEditor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ClassRegisterRemarkTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun `a remark written from the week list's add button is saved for class 1a's register and listed in its week`() {
        val main = app.openMain()
        writeRemark(main, "Wandertag verschoben")

        // The remark is matched by containment in notes, and single fails if no row or several
        // rows match.
        val saved = backendRows("ClassRegisterRecords").single { "Wandertag verschoben" in it.get("notes").asString }
        // The saved record belongs to class 1a's register.
        assertEquals("class-register-1a", saved.get("classRegisterId").asString)
        // The list is opened again, so it loads with the new remark.
        val again = openEntryList(main)
        val list = again.findViewById<ViewGroup>(R.id.classRegisterRecordsRecycler)
        assertTrue(rowWith(list, "Wandertag verschoben").isShown)

        // Another week is empty and says so; back on this week, the remark shows without that text.
        val back = again.findViewById<View>(R.id.classRegisterEntryListWeekPickerBackButton)
        val next = again.findViewById<View>(R.id.classRegisterEntryListWeekPickerNextButton)
        // Whichever arrow is shown leads away (back first, else next); the other one returns home.
        val (away, home) = if (back.isShown) back to next else next to back
        val empty = again.findViewById<TextView>(R.id.classRegisterEntryListEmptyViewText)
        tap(away)
        // The text must be present too, so the empty view carries its message and not just its
        // frame.
        idleUntil { empty.isShown && empty.text.isNotEmpty() }
        tap(home)
        // Both conditions together: the remark is listed again and the empty view has gone.
        idleUntil { "Wandertag verschoben" in texts(list) && !empty.isShown }
        assertFalse(empty.isShown)
    }

    @Test
    fun `a remark whose delete fails as the backend can't be reached stays open and says so`() {
        val main = app.openMain()
        writeRemark(main, "Elternsprechtag")
        val entries = openEntryList(main)
        tap(rowWith(entries.findViewById(R.id.classRegisterRecordsRecycler), "Elternsprechtag"))
        val details = startedBy<ClassRegisterRecordContainerActivity>(entries)
        val toolbar = { details.findViewById<Toolbar?>(R.id.classRegisterRemarkDetailsToolbar) }
        idleUntil { toolbar()?.menu?.findItem(R.id.delete_record)?.isVisible == true }

        // The backend stops only after the details screen has loaded its menu, so only the delete
        // request fails.
        app.backend.stop()
        toolbar()!!.menu.performIdentifierAction(R.id.delete_record, 0)
        // The confirmation dialog must be showing before its positive button can be tapped.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val error = details.getString(R.string.server_error_message)
        // A lambda, so each check reads the latest dialog; it gives null while no dialog is
        // showing.
        val shown = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        // Either outcome ends the wait, so a screen that closes as if deleted fails the assertion
        // below instead of only running out the wait.
        idleUntil { details.isFinishing || shown() == error }
        assertFalse(details.isFinishing)
        assertEquals(error, shown())
    }

    /** Writes [text] as a remark of the week that the week list opens on, from its add button; once saved. */
    private fun writeRemark(main: MainActivity, text: String) {
        val entries = openEntryList(main)
        // The add button shows at once, but its menu opens a record only for the week that the list shows.
        val week = entries.findViewById<TextView>(R.id.classRegisterEntryListWeekPickerText)
        // The week label marks the loaded week, and the add button must be shown before it can be
        // tapped.
        idleUntil { week.text.isNotEmpty() && entries.findViewById<View>(R.id.classRegisterEntryListFab).isShown }
        // The button lets one click through per half second of uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(entries.findViewById<View>(R.id.classRegisterEntryListFab))
        // The popup exists only after the tap, so this lambda reads the latest one each time, and
        // the safe calls give null until it is there.
        val remarkItem = { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView?.findViewById<View?>(R.id.classRegisterPopupRemarkItem) }
        idleUntil { remarkItem() != null }
        tap(remarkItem()!!)

        // The user's taps keep the screen in touch mode, where a cleared focus stays cleared.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        val remark = startedBy<ClassRegisterRecordContainerActivity>(entries)
        idleUntil { remark.findViewById<View?>(R.id.classRegisterCreateEditRemarkNotesText) != null }
        remark.findViewById<RichEditor>(R.id.classRegisterCreateEditRemarkNotesText).setText(text)
        val toolbar = remark.findViewById<Toolbar>(R.id.classRegisterCreateEditRemarkToolbar)
        // The menu's performItemAction ignores a disabled item, so save is waited for until it is
        // enabled.
        idleUntil { toolbar.menu.findItem(R.id.action_save)?.isEnabled == true }
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        // The editor closing marks the save as done, so writeRemark returns only after saving.
        idleUntil { remark.isFinishing }
    }

    /** The class register's week list, as the entries card of the class tab opens it. */
    private fun openEntryList(main: MainActivity): ClassRegisterEntryListActivity {
        idleUntil { main.findViewById<View?>(R.id.cv_entries)?.isShown == true }
        tap(main.findViewById<View>(R.id.cv_entries))
        // startedBy takes the activity type from the declared return type.
        return startedBy(main)
    }
}
