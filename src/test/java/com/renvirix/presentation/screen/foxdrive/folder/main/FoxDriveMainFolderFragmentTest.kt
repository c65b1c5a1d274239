package com.renvirix.presentation.screen.foxdrive.folder.main

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.SortType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.presentation.model.foxdrive.FoxDriveItem
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.foxdrive.folder.moveto.FoxDriveMoveToActivity
import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main_class.MainClassFragment
import com.renvirix.presentation.screen.online
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FoxDriveMainFolderFragmentTest {

    @get:Rule
    val app = SignedInToAClass()

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    @Test
    fun theSortingRowStoresTheChosenOrder() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FoxDriveMainFolderFragment.newInstance(), FoxDriveMainFolderFragment.TAG)
            .commitNow()
        idle()

        activity.findViewById<View>(R.id.ll_sorting_order).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.vg_name_descending).performClick()
        idle()

        val order = runBlocking { GlobalContext.get().get<SettingsRepository>().getFoxDriveSortingOrder().first() }
        assertEquals(SortType.NAME_DESCENDING, order)
    }

    /** The names of the items a drive list holds. */
    private fun names(list: RecyclerView?): List<String> =
        (list?.adapter as? ListAdapter<*, *>)?.currentList.orEmpty().map { (it as FoxDriveItem).name }

    /** The row of the named item, scrolled into view (again while the list's adapter is replaced). */
    private fun RecyclerView.row(name: String): View {
        val holder = { findViewHolderForAdapterPosition(names(this).indexOf(name)) }
        idleUntil {
            scrollToPosition(names(this).indexOf(name))
            holder() != null
        }
        return holder()!!.itemView
    }

    /** The teacher taps the drive tab of the class tab, then the folder "Elternbriefe". */
    private fun openLettersFolder(): FoxDriveSubFolderActivity {
        online()
        val main = app.openMain()
        val classTab = main.supportFragmentManager.findFragmentByTag(MainClassFragment.TAG)!!
        val strip = classTab.requireView().findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { strip.tabCount == 4 }
        strip.getTabAt(1)!!.view.performClick()
        val drive = { classTab.childFragmentManager.findFragmentById(R.id.fl_tabs_fragment_container) as? FoxDriveMainFolderFragment }
        val rows = { drive()?.view?.findViewById<RecyclerView>(R.id.rv_items) }
        idleUntil { "Elternbriefe" in names(rows()) }

        rows()!!.row("Elternbriefe").findViewById<View>(R.id.cl_item).performClick()
        return Robolectric.buildActivity(FoxDriveSubFolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun aFolderOfTheClassDriveOpensWithItsItems() {
        val folder = openLettersFolder()
        val items = { folder.findViewById<RecyclerView>(R.id.rv_items) }
        idleUntil { names(items()).size == 2 }

        assertEquals("Elternbriefe", folder.findViewById<MaterialToolbar>(R.id.tb_toolbar).title)
        assertEquals(listOf("Elternbrief September.pdf", "Schuljahr 2024"), names(items()).sorted())
    }

    @Test
    fun aFileOfTheFolderMovesIntoAnotherFolder() {
        val folder = openLettersFolder()
        val items = { folder.findViewById<RecyclerView>(R.id.rv_items) }
        idleUntil { "Elternbrief September.pdf" in names(items()) }
        items().row("Elternbrief September.pdf").findViewById<View>(R.id.iv_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_move_to).performClick()
        val moveIntent = shadowOf(folder).nextStartedActivity
        val moveTo = Robolectric.buildActivity(FoxDriveMoveToActivity::class.java, moveIntent).setup().get()
        val folders = { moveTo.findViewById<RecyclerView>(R.id.rv_folders) }
        listOf("Elternbriefe", "Schuljahr 2024").forEach { name ->
            idleUntil { name in names(folders()) }
            folders().row(name).performClick()
        }
        idleUntil { moveTo.findViewById<View>(R.id.ll_empty_state).isShown }
        moveTo.findViewById<View>(R.id.btn_item_move_to).performClick()
        idleUntil { moveTo.isFinishing }

        assertEquals("drive-1a-letters-2024", backendRow("FoxDriveItems", "drive-1a-letter-september").get("parentItemId").asString)
        shadowOf(folder).receiveResult(moveIntent, Activity.RESULT_OK, null)
        idleUntil { names(items()) == listOf("Schuljahr 2024") }
        assertEquals(listOf("Schuljahr 2024"), names(items()))
        assertTrue(folder.findViewById<View>(R.id.item_success_banner).isShown)
    }
}
