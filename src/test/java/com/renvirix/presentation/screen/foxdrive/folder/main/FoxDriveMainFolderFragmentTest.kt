/*
 * Helpers for the drive screens and tests of the teacher's and a parent's drive. driveItemNames
 * reads the names from a list's ListAdapter and gives an empty list when the list is null or has
 * another adapter. tapDriveTab finds the class tab, taps the drive tab and returns the list once
 * the seeded folders show. openDriveFolder and tapAddMenu build the screen from the intent that
 * the caller's tap recorded, because Robolectric does not start activities by itself.
 * openDriveFolder takes that intent off the started list, while tapAddMenu leaves it there.
 */
package com.renvirix.presentation.screen.foxdrive.folder.main

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.Tab
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.foxdrive.folder.moveto.FoxDriveMoveToActivity
import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.inSight
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.main_class.MainClassFragment
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The names of the items a drive list holds. */
internal fun driveItemNames(list: RecyclerView?): List<String> =
    (list?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().map { (it as FoxDriveItem).name }

/** The row of the named item, scrolled into sight (again while the list's adapter is replaced). */
internal fun RecyclerView.row(name: String): View = laidOutRow(this) { driveItemNames(this).indexOf(name) }

/** Taps the drive tab of the class tab; gives the drive's list once it shows the seeded folders. */
internal fun tapDriveTab(main: MainActivity): RecyclerView {
    // The !! fails the test when no fragment is attached under the class tab's tag.
    val classTab = main.supportFragmentManager.findFragmentByTag(MainClassFragment.TAG)!!
    val strip = classTab.requireView().findViewById<TabLayout>(R.id.tab_layout)
    // The tab is found by its tag, not its position. The lambda scans the strip again on each
    // call, so the wait sees tabs that are added later.
    val driveTab = { (0 until strip.tabCount).map { strip.getTabAt(it)!! }.firstOrNull { it.tag == Tab.MainClassTab.FOX_DRIVE_TAB } }
    idleUntil { driveTab() != null }
    tap(driveTab()!!.view)
    // as? gives null while another tab's fragment fills the container, so rows() is null and
    // driveItemNames gives an empty list.
    val drive = { classTab.childFragmentManager.findFragmentById(R.id.fl_tabs_fragment_container) as? FoxDriveMainFolderFragment }
    val rows = { drive()?.view?.findViewById<RecyclerView>(R.id.rv_items) }
    // Every caller depends on the seed showing "Elternbriefe" at the drive's top level, for the
    // teacher and for the parent alike.
    idleUntil { "Elternbriefe" in driveItemNames(rows()) }
    return rows()!!
}

/** Taps the named folder in the drive tab; gives the folder's screen once it lists its items. */
internal fun openDriveFolder(main: MainActivity, name: String): FoxDriveSubFolderActivity {
    tap(tapDriveTab(main).row(name).findViewById(R.id.cl_item))
    // nextStartedActivity takes the recorded intent off the list. A later call on main therefore
    // sees only intents started after this one.
    val folder = Robolectric.buildActivity(FoxDriveSubFolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    // The toolbar shows the folder's name once the screen has loaded that folder.
    idleUntil { folder.findViewById<MaterialToolbar>(R.id.tb_toolbar).title == name }
    return folder
}

/** Taps the add menu's [option] on the drive screen [screen]; gives the screen that opens (its intent stays in [screen]'s started list, for the result). */
internal inline fun <reified T : Activity> tapAddMenu(screen: Activity, option: Int): T {
    tap(screen.findViewById(R.id.fab_add_menu))
    // The add menu is a popup window, so its option is reached through the application shadow's
    // latest popup.
    tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(option))
    // The wait only peeks, so an earlier intent left on the list would pass it at once and be
    // built instead. Callers need the list to be empty before the tap.
    idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(T::class.java, shadowOf(screen).peekNextStartedActivity()).setup().get()
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FoxDriveMainFolderFragmentTest {

    @get:Rule
    val app = SignedInToAClass()

    /**
     * The teacher's drive lists its folders under the class header (class name, menu icon, bell) with no
     * empty-drive hint and no storage line (a parent's); its sorting row shows the order it sorts by.
     */
    @Test
    fun theSortingRowOrdersTheDrive() {
        val main = app.openMain()
        val rows = tapDriveTab(main)
        // Before any sorting choice, the seeded folders come in ascending name order.
        assertEquals(listOf("1a", "Elternbriefe", "Wandertag"), driveItemNames(rows))
        val header = main.findViewById<View>(R.id.toolbar_placeholder)
        idleUntil { header.findViewById<TextView?>(R.id.tv_title)?.text?.toString() == "1a" }
        assertEquals("1a", header.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(listOf(true, true), listOf(R.id.iv_action, R.id.iv_bell).map { inSight(header.findViewById(it)) })
        // The list's grandparent is the drive fragment's layout, which holds the hint and storage
        // views. This depends on how the layout is nested.
        val drive = rows.parent.parent as View
        assertEquals(listOf(false, false), listOf(R.id.tv_hint_message, R.id.tv_folder_info).map { drive.findViewById<View>(it).isShown })

        tap(main.findViewById(R.id.ll_sorting_order))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.vg_name_descending))
        // The wait uses the first name as a sign that the descending order has been applied; the
        // next line checks the whole order.
        idleUntil { driveItemNames(rows).first() == "Wandertag" }

        assertEquals(listOf("Wandertag", "Elternbriefe", "1a"), driveItemNames(rows))
        // texts collects the sort row's visible texts; it holds only the label of the sort key.
        assertEquals(listOf(main.getString(R.string.fox_drive_sort_name)), texts(drive.findViewById(R.id.ll_sorting_order)))
    }

    @Test
    fun aFolderOfTheClassDriveOpensWithItsItems() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        val items = { folder.findViewById<RecyclerView>(R.id.rv_items) }
        idleUntil { driveItemNames(items()).size == 2 }

        // The names are sorted because the test checks the content and not the order.
        assertEquals(listOf("Elternbrief September.pdf", "Schuljahr 2024"), driveItemNames(items()).sorted())
    }

    @Test
    fun aFileOfTheFolderMovesIntoAnotherFolder() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        val items = { folder.findViewById<RecyclerView>(R.id.rv_items) }
        idleUntil { "Elternbrief September.pdf" in driveItemNames(items()) }
        val file = items().row("Elternbrief September.pdf")
        assertEquals(listOf(folder.getString(R.string.rename)), texts(file.findViewById(R.id.rl_rename_action)))
        tap(file.findViewById(R.id.iv_more))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_move_to))
        val moveIntent = shadowOf(folder).nextStartedActivity
        val moveTo = Robolectric.buildActivity(FoxDriveMoveToActivity::class.java, moveIntent).setup().get()
        val folders = { moveTo.findViewById<RecyclerView>(R.id.rv_folders) }
        idleUntil { "Elternbriefe" in driveItemNames(folders()) }
        assertEquals(listOf(false, false), listOf(R.id.textView6, R.id.item_banner_purple_failure).map { moveTo.findViewById<View>(it).isShown })
        // Each step waits for its name, because the list reloads after each tap. The path leads
        // from "Elternbriefe" into "Schuljahr 2024".
        listOf("Elternbriefe", "Schuljahr 2024").forEach { name ->
            idleUntil { name in driveItemNames(folders()) }
            tap(folders().row(name))
        }
        // The empty state shows because "Schuljahr 2024" has no sub-folders to offer.
        idleUntil { moveTo.findViewById<View>(R.id.ll_empty_state).isShown }
        tap(moveTo.findViewById(R.id.btn_item_move_to))
        idleUntil { moveTo.isFinishing }

        // The backend already shows the new parent before the folder screen gets any result.
        assertEquals("drive-1a-letters-2024", backendRow("FoxDriveItems", "drive-1a-letter-september").get("parentItemId").asString)
        // Only this result makes the folder screen reload. The moved file then leaves its list,
        // and only the sub-folder remains.
        shadowOf(folder).receiveResult(moveIntent, Activity.RESULT_OK, null)
        idleUntil { driveItemNames(items()) == listOf("Schuljahr 2024") }
        assertEquals(listOf("Schuljahr 2024"), driveItemNames(items()))
        assertTrue(folder.findViewById<View>(R.id.item_success_banner).isShown)
    }
}

/** Lena's father taps her in the class list and the Drive tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ParentsDriveTest {

    /**
     * parent = true signs in as Lena's father instead of the teacher.
     */
    @get:Rule
    val app = SignedInToAClass(parent = true)

    /**
     * His drive lists the folder that the teacher shares with Lena, and its content, under the class's storage in use (kilobytes of 10 GB);
     * the folder, shared with parents read-only, and its sub-folder offer him no add button.
     */
    @Test
    fun theDriveListsWhatIsSharedWithTheChildAndTheStorageInUse() {
        val main = app.openMain()
        val rows = tapDriveTab(main)
        val storage = (rows.parent.parent as View).findViewById<TextView>(R.id.tv_folder_info)
        // The expected text is built from the app's own format string with 0f and 10f, so the
        // check holds whatever the wording or the locale's number format.
        val expected = main.getString(R.string.fox_drive_storage_size, 0f, 10f)
        // The line is checked both for being shown and for its text, because it may show before
        // its text is filled in.
        idleUntil { storage.isShown && storage.text.toString() == expected }

        assertEquals(expected, storage.text.toString())
        // The parent sees only the folder that is shared with Lena.
        assertEquals(listOf("Elternbriefe"), driveItemNames(rows))
        val folder = openDriveFolder(main, "Elternbriefe")
        val items = { driveItemNames(folder.findViewById(R.id.rv_items)) }
        idleUntil { items().size == 2 }
        assertEquals(listOf("Elternbrief September.pdf", "Schuljahr 2024"), items().sorted())
        val add = folder.findViewById<View>(R.id.fab_add_menu)
        // The wait is needed because the button's visibility is settled after the folder has
        // loaded.
        idleUntil { !add.isShown }
        assertFalse(add.isShown)

        tap(folder.findViewById<RecyclerView>(R.id.rv_items).row("Schuljahr 2024").findViewById(R.id.cl_item))
        // The sub-folder opens on the same screen, so the add button checked next is the same
        // view.
        idleUntil { folder.findViewById<MaterialToolbar>(R.id.tb_toolbar).title == "Schuljahr 2024" }
        assertFalse(add.isShown)
    }
}
