package com.renvirix.presentation.screen.foxdrive.folder.edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.foxdrive.folder.main.driveItemNames
import com.renvirix.presentation.screen.foxdrive.folder.main.openDriveFolder
import com.renvirix.presentation.screen.foxdrive.folder.main.row
import com.renvirix.presentation.screen.foxdrive.folder.main.tapAddMenu
import com.renvirix.presentation.screen.foxdrive.folder.main.tapDriveTab
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EditFolderFoxDriveActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    /** Names the folder on the first step, once it shows the folder's [current] name, and goes on to its participants. */
    private fun nameAndContinue(edit: EditFolderFoxDriveActivity, name: String, current: String = "") {
        idleUntil { edit.findViewById<EditText?>(R.id.et_name)?.let { it.isShown && it.text.toString() == current } == true }
        edit.findViewById<EditText>(R.id.et_name).setText(name)
        edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_continue, 0)
    }

    /** At the drive's root the add menu's folder step lists the class's pupils' parents; the folder is saved at the root for all of them. */
    @Test
    fun aTeacherCreatesAFolderAtTheDrivesRootForTheClass() {
        val main = app.openMain()
        tapDriveTab(main)
        val edit = tapAddMenu<EditFolderFoxDriveActivity>(main, R.id.rl_option_folder)
        // A new folder's first step has no Share with row: whom it is shared with is the next step.
        idleUntil { edit.findViewById<View?>(R.id.tv_share_with_label)?.isShown == false }
        assertFalse(edit.findViewById<View>(R.id.tv_share_with_label).isShown)
        nameAndContinue(edit, "Ausflug")

        val rows = { edit.findViewById<RecyclerView?>(R.id.rv_participants) }
        idleUntil { rows()?.adapter?.itemCount == 2 }
        // The rows as the user sees them, each scrolled into sight.
        val names = (0 until 2).map { at -> laidOutRow(rows()!!) { at }.findViewById<TextView>(R.id.cb_choose).text.toString() }
        assertEquals(listOf("Lena Huber", "Max Berger").map { edit.getString(R.string.recipient_parents, it) }, names.sorted())
        assertFalse(edit.findViewById<View>(R.id.tv_empty_text1).isShown)
        tap(edit.findViewById(R.id.tv_select_all))
        edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        idleUntil { edit.isFinishing }

        val folder = backendRows("FoxDriveItems").single { it.get("name").asString == "Ausflug" }
        assertEquals("class-1a" to "", folder.get("schoolClassId").asString to folder.get("parentItemId").asString)
    }

    /** A folder inside a folder is renamed through its actions' edit step. */
    @Test
    fun aTeacherRenamesAFolderInAFolder() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        val items = folder.findViewById<RecyclerView>(R.id.rv_items)
        idleUntil { "Schuljahr 2024" in driveItemNames(items) }
        tap(items.row("Schuljahr 2024").findViewById(R.id.iv_more))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit))
        val edit = Robolectric.buildActivity(EditFolderFoxDriveActivity::class.java, shadowOf(folder).nextStartedActivity).setup().get()
        nameAndContinue(edit, "Schuljahr 2025", current = "Schuljahr 2024")
        idleUntil { edit.findViewById<RecyclerView?>(R.id.rv_participants) != null }
        edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        idleUntil { edit.isFinishing }

        val renamed = backendRow("FoxDriveItems", "drive-1a-letters-2024")
        assertEquals("Schuljahr 2025" to "drive-1a-letters", renamed.get("name").asString to renamed.get("parentItemId").asString)
    }
}
