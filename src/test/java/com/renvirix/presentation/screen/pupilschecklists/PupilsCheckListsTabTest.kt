/*
 * Robolectric tests of the checklists tab, for class 1a with its seeded list "Ausflug bezahlt" and
 * for class 1b with none. openChecklistsTab sets the device online or offline, opens the main
 * screen and taps the tab; newListSettings opens a new list's settings from there; tapOn sends a
 * raw touch where the simpler tap helper is not used. Tests follow a list from the tab into its
 * details, through the hints and the toolbar's back arrow. They check that stored lists still show
 * offline after a failed reload. New lists and their ticks are checked in the backend's
 * PupilsLists and PupilsListItems rows and again on screen.
 */
package com.renvirix.presentation.screen.pupilschecklists

import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.allViews
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.inSight
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListDetailsActivity
import com.renvirix.presentation.screen.pupilschecklists.creation.PupilsCheckListSettingsActivity
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.screen.returnTo
import com.renvirix.ui.views.hint.HintView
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The checklists tab of class 1a lists the class's checklists; a list's details first show their hints. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PupilsCheckListsTabTest {

    /**
     * Signed into class 1a, the class that already has the "Ausflug bezahlt" checklist.
     */
    @get:Rule
    val app = SignedInToAClass()

    /**
     * The tab lists "Ausflug bezahlt" with its creator, and opening it shows two hints in turn:
     * the second lies over the header, and its text is the hidden-menu hint.
     */
    @Test
    fun theTabListsTheClassesChecklistsAndAListFirstOpensUnderItsHints() {
        val main = openChecklistsTab(app)
        // A lambda rather than a value, since the list is absent until the tab is shown and is
        // looked up again each time.
        val list = { main.findViewById<RecyclerView?>(R.id.rv_checklists) }
        idleUntil { list()?.let { "Ausflug bezahlt" in texts(it) } == true }

        assertTrue("Ausflug bezahlt" in texts(list()!!))
        // R.string.by is formatted with the creator's name, so the row must hold that exact
        // formatted text.
        assertTrue(main.getString(R.string.by, "Tina Lehrer") in texts(rowWith(list()!!, "Ausflug bezahlt")))

        tap(rowWith(list()!!, "Ausflug bezahlt").findViewById<View>(R.id.ll_root))
        val details = startedBy<PupilsCheckListDetailsActivity>(main)
        // At the first visit two hints explain the screen in turn, each tapped away; a hint adds its text as a
        // frame draws it. The second, at the header's menu, lies over the header: the screen draws its
        // children by z, then in order.
        val screen = details.findViewById<ViewGroup>(R.id.cl_container)
        // Searches the whole container each time, since the current hint is removed and the next
        // one added as each is tapped away.
        val hint = { screen.allViews.filterIsInstance<HintView>().firstOrNull() }
        idleUntil { hint() != null }
        // Tapping the first hint away brings on the second one.
        tap(hint()!!)
        // Waits until the second hint is in sight before drawing.
        idleUntil { hint()?.let(::inSight) == true }
        // Frames are not drawn here on their own, so the window is drawn once into a bare Canvas
        // to make the hint add its text.
        details.window.decorView.draw(Canvas())
        val text = { hint()?.findViewById<TextView?>(R.id.tv_hint_message) }
        idleUntil { text()?.let(::inSight) == true }
        // The container's direct child that holds the hint is the view whose z and index decide
        // what is drawn over the header.
        val over = screen.children.single { hint()!! in it.allViews }
        val header = details.findViewById<View>(R.id.abl_pupils_checklist_details_app_bar)
        assertEquals(details.getString(R.string.hint_pupils_lists_hidden_menu_text), text()!!.text.toString())
        assertTrue(inSight(text()!!))
        // A child is drawn above another when its z is higher, or when both z are equal and it
        // comes later among the children; e.g. both at z 0 with the header at index 0 and the
        // hint's child at index 2 passes.
        assertTrue("the hint lies under the header", over.z > header.z || over.z == header.z && screen.indexOfChild(over) > screen.indexOfChild(header))
        tap(hint()!!)
        // Tapping the second hint away leaves no hint on the screen.
        idleUntil { hint() == null }
    }

    /**
     * A list loaded once while the server ran still shows offline after a reload that failed
     * because the server was down.
     */
    @Test
    fun theListsShownOnceAreShownOfflineAfterTheTabsReloadFailedOnTheServer() {
        // The first online load lists the checklist, so the app has stored it.
        rowWith(openChecklistsTab(app).findViewById(R.id.rv_checklists), "Ausflug bezahlt")
        // The server is down while the device is online: the tab's reload syncs, and fails.
        app.backend.stop()
        // The tab is opened again while online, so its reload tries the stopped server.
        val failed = openChecklistsTab(app)
        // The refresh indicator stopping marks the end of the failed reload.
        idleUntil { !failed.findViewById<SwipeRefreshLayout>(R.id.srl_refresh_checklists).isRefreshing }

        // Offline, the tab shows the lists it stored.
        rowWith(openChecklistsTab(app, isOnline = false).findViewById(R.id.rv_checklists), "Ausflug bezahlt")
    }

    /**
     * Opening a list's details while the server is down must not lose the stored lists: offline,
     * the tab still shows them.
     */
    @Test
    fun theListsAreShownOfflineAfterAListOpenedWhileTheServerFailed() {
        val main = openChecklistsTab(app)
        val row = rowWith(main.findViewById(R.id.rv_checklists), "Ausflug bezahlt")
        // The server stops only after the row is found, so the tab itself loaded while the server
        // ran.
        app.backend.stop()
        tap(row.findViewById<View>(R.id.ll_root))
        val details = startedBy<PupilsCheckListDetailsActivity>(main)
        // The details screen's own refresh ends, here after failing, before the tab is opened
        // offline.
        idleUntil { !details.findViewById<SwipeRefreshLayout>(R.id.sw_refresh).isRefreshing }

        rowWith(openChecklistsTab(app, isOnline = false).findViewById(R.id.rv_checklists), "Ausflug bezahlt")
    }

    /**
     * A new list saved from its settings opens its details; ticking both pupils stores both, the
     * tab counts 2/2, and reopening the list shows both ticked.
     */
    @Test
    fun bothPupilsTickedInANewListAreStoredShownAgainAndCountedInTheTab() {
        val main = openChecklistsTab(app)
        val settings = newListSettings(main, "Buch zurück")
        // Saving the settings creates the list in the backend and starts its details screen.
        settings.findViewById<Toolbar>(R.id.tb_pupils_settings_toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        val details = startedBy<PupilsCheckListDetailsActivity>(settings)
        // The new list's backend id, found by its name, scopes the item rows read below.
        val listId = backendRows("PupilsLists").single { it.get("name").asString == "Buch zurück" }.get("id").asString
        // Lists the pupil ids of this list's items that are stored as selected, in backend order.
        val ticked = { backendRows("PupilsListItems")
            .filter { it.get("pupilsListId").asString == listId && it.get("isSelected").asBoolean }.map { it.get("pupilId").asString } }

        // Each tick is stored before the next, which sends both items again.
        tapOn(rowWith(details.findViewById(R.id.rv_checklist_pupils), "Max Berger"), R.id.cb_check)
        // pupil-2 is Max's id, so after the first tick only he is stored as selected.
        idleUntil { ticked() == listOf("pupil-2") }
        tapOn(rowWith(details.findViewById(R.id.rv_checklist_pupils), "Lena Huber"), R.id.cb_check)
        // Only the count is awaited, as the order of the two stored items is not checked.
        idleUntil { ticked().size == 2 }
        // The toolbar's back arrow returns to the tab, which counts both.
        tap(details.findViewById<Toolbar>(R.id.tb_pupils_details_toolbar).children.filterIsInstance<ImageButton>().single())
        idleUntil { details.isFinishing }
        val list = { main.findViewById<RecyclerView>(R.id.rv_checklists) }
        // "2/2" is the row's count of ticked pupils over all pupils, awaited since the tab
        // refreshes after the details close.
        idleUntil { texts(rowWith(list(), "Buch zurück")).any { it.startsWith("2/2") } }
        // Captured before the list is reopened, so the assertion checks what the tab showed on
        // return.
        val counted = texts(rowWith(list(), "Buch zurück"))
        tap(rowWith(list(), "Buch zurück").findViewById<View>(R.id.ll_root))
        val reopened = startedBy<PupilsCheckListDetailsActivity>(main).findViewById<RecyclerView>(R.id.rv_checklist_pupils)

        // The row's texts are the message, so a wrong count shows what the row held.
        assertTrue(counted.toString(), counted.any { it.startsWith("2/2") })
        assertEquals(setOf("pupil-1", "pupil-2"), ticked().toSet())
        for (pupil in listOf("Max Berger", "Lena Huber")) {
            // Each pupil's checkbox on the reopened list must be ticked, read from the stored
            // state.
            assertTrue(pupil, rowWith(reopened, pupil).findViewById<CheckBox>(R.id.cb_check).isChecked)
        }
    }

    /**
     * In the settings of a new list the reset, delete and shared-access parts are hidden;
     * unticking Max in the choose-pupils step saves a list with only Lena.
     */
    @Test
    fun aNewListHoldsThePupilsLeftTickedInTheChoosePupilsStep() {
        val main = openChecklistsTab(app)
        // Opens a new list's settings named "Buch zurück".
        val settings = newListSettings(main, "Buch zurück")
        // A new list has nothing to reset or delete, and no access to share while it is not shared.
        for (part in listOf(R.id.btn_reset_checklist, R.id.btn_delete_checklist, R.id.rb_shared_access_read)) {
            // The view's resource entry name is the message, so a failure names the part that
            // showed.
            assertFalse(settings.resources.getResourceEntryName(part), settings.findViewById<View>(part).isShown)
        }
        tap(settings.findViewById<View>(R.id.btn_students_edit))
        // Taking the recorded start consumes it; its intent is used to build the choose screen by
        // hand below.
        val request = shadowOf(settings).nextStartedActivity
        // The choose screen is built and set up from that same intent, so it gets the extras that
        // settings passed.
        val choose = Robolectric.buildActivity(CheckListChoosePupilsActivity::class.java, request).setup().get()

        // Max is tapped on his checkbox, not beside it.
        tapOn(rowWith(choose.findViewById(R.id.rv_participants), "Max Berger"), R.id.cb_check)
        choose.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        // Settings is brought back from the choose step before its own save runs.
        returnTo(settings, choose)
        settings.findViewById<Toolbar>(R.id.tb_pupils_settings_toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        val details = startedBy<PupilsCheckListDetailsActivity>(settings)
        val pupils = details.findViewById<RecyclerView>(R.id.rv_checklist_pupils)
        // Finding Lena's row shows the details have loaded before Max's absence is checked.
        rowWith(pupils, "Lena Huber")

        // Max was unticked in the choose step, so he is not on the new list.
        assertFalse("Max Berger" in texts(pupils))
        val saved = backendRows("PupilsLists").single { it.get("name").asString == "Buch zurück" }
        // The creator's full name is stored from the signed-in teacher.
        assertEquals("Tina Lehrer", saved.get("creatorFullName").asString)
        // pupil-1 is Lena; she is the only pupil stored for the new list.
        assertEquals(listOf("pupil-1"), backendRows("PupilsListItems")
            .filter { it.get("pupilsListId").asString == saved.get("id").asString }.map { it.get("pupilId").asString })
    }
}

/** A finger's tap on the [id] view of [row], where the user sees it. */
private fun tapOn(row: View, id: Int) {
    // left and top are in the target's parent's coordinates, so the touch meets the target's
    // centre when that parent is the row itself; e.g. left 600 and width 80 give x 640.
    val target = row.findViewById<View>(id)
    val (x, y) = target.left + target.width / 2f to target.top + target.height / 2f
    val time = SystemClock.uptimeMillis()
    // A down and then an up at the same point, 50 ms apart, form a tap, unlike a swipe or a long
    // press.
    row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
    row.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    // Running the main looper's pending work lets the click's handlers run before the caller
    // checks the result.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The new list's settings, opened with the tab's add button, named [name]. */
private fun newListSettings(main: MainActivity, name: String): PupilsCheckListSettingsActivity {
    // The add button exists and shows only once the tab has loaded.
    idleUntil { main.findViewById<View?>(R.id.fab_create_checklist)?.isShown == true }
    tap(main.findViewById<View>(R.id.fab_create_checklist))
    val settings = startedBy<PupilsCheckListSettingsActivity>(main)
    // The students count text fills in once the settings have loaded the class's pupils; naming
    // the list before that could race with the load.
    idleUntil { settings.findViewById<TextView>(R.id.tv_students_count).text.isNotEmpty() }
    settings.findViewById<EditText>(R.id.et_checklist_name).setText(name)
    return settings
}

/** Class 1b has no checklist yet: its tab shows the hint to create one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EmptyCheckListsTabTest {

    /**
     * Signed into class 1b, which has no checklists.
     */
    @get:Rule
    val app = SignedInToAClass(entry = "1b")

    /**
     * The empty tab's hint text equals the plain string resource and holds no "%" format sign.
     */
    @Test
    fun theHintIsItsTextNotAFormat() {
        val main = openChecklistsTab(app)
        val expected = main.getString(R.string.hint_create_checklist_text_teachers)
        // The hint view is nullable until the empty tab shows it.
        idleUntil { main.findViewById<TextView?>(R.id.tv_hint_message)?.text?.toString() == expected }

        val hint = main.findViewById<TextView>(R.id.tv_hint_message).text.toString()
        assertEquals(expected, hint)
        // A "%" in the shown text would mean a format placeholder was left unfilled.
        assertFalse(hint.contains("%"))
    }
}

/** The main screen with its checklists tab tapped, the device online or, with [isOnline] false, offline. */
private fun openChecklistsTab(app: SignedInToAClass, isOnline: Boolean = true): MainActivity {
    // Connectivity is set before the main screen opens, so the tab sees it when it loads.
    if (isOnline) {
        online()
    } else {
        // Offline is made by giving the active network an empty set of network capabilities, with
        // no internet capability.
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }
    val main = app.openMain()
    val navigation = main.findViewById<BottomNavigationView>(R.id.btm_navigation_bar)
    // The bottom bar's checklists item exists only after the main screen has set up its menu, so
    // the tab is tapped after this wait.
    idleUntil { navigation.menu.findItem(R.id.navigation_checklists) != null }
    tap(main.findViewById<View>(R.id.navigation_checklists))
    return main
}
