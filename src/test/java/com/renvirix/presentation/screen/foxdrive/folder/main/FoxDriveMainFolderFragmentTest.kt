package com.renvirix.presentation.screen.foxdrive.folder.main

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.work.impl.WorkManagerImpl
import backend.Backend
import com.renvirix.R
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.enums.SortType
import com.renvirix.data.source.settings.SettingsRepository
import com.renvirix.data.source.startBackendSignedIn
import com.renvirix.settings.SettingsFacade_
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FoxDriveMainFolderFragmentTest {

    private lateinit var backend: Backend

    @Before
    fun signInToAClass() {
        val context = RuntimeEnvironment.getApplication()
        backend = startBackendSignedIn(context)
        SettingsFacade_.getInstance_(context).apply {
            setCurrentSchoolId("school-1")
            setCurrentClassId("class-1a")
        }
    }

    @After
    fun stopTheApp() {
        backend.stop()
        stopKoin()
        WorkManagerImpl.setDelegate(null)
    }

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
