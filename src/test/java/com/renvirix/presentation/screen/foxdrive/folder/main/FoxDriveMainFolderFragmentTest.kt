package com.renvirix.presentation.screen.foxdrive.folder.main

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.SortType
import com.renvirix.data.source.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
}
