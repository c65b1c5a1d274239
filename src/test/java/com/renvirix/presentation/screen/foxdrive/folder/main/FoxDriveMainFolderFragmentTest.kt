package com.renvirix.presentation.screen.foxdrive.folder.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.SortType
import com.renvirix.data.source.settings.SettingsRepository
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

    private fun names(list: RecyclerView?): List<String> =
        (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }

    @Test
    fun aFolderOfTheClassDriveOpensWithItsItems() {
        online()
        val main = app.openMain()
        val classTab = main.supportFragmentManager.findFragmentByTag(MainClassFragment.TAG)!!
        val strip = classTab.requireView().findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { strip.tabCount == 4 }
        strip.getTabAt(1)!!.view.performClick()
        val drive = { classTab.childFragmentManager.findFragmentById(R.id.fl_tabs_fragment_container) }
        val rows = { drive()?.view?.findViewById<RecyclerView>(R.id.rv_items) }
        idleUntil { "Elternbriefe" in names(rows()) }

        rows()!!.getChildAt(names(rows()).indexOf("Elternbriefe")).findViewById<View>(R.id.cl_item).performClick()
        val intent = shadowOf(main).nextStartedActivity
        val folder = Robolectric.buildActivity(FoxDriveSubFolderActivity::class.java, intent).setup().get()
        val items = { folder.findViewById<RecyclerView>(R.id.rv_items) }
        idleUntil { names(items()).isNotEmpty() }

        assertEquals("Elternbriefe", folder.findViewById<MaterialToolbar>(R.id.tb_toolbar).title)
        assertEquals(listOf("Schuljahr 2024"), names(items()))
        assertTrue(drive() is FoxDriveMainFolderFragment)
    }
}
