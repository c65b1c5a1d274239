package com.renvirix.presentation.screen.foxdrive.folder.edit

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.online
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class EditFolderFoxDriveActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aTeacherCreatesAFolderThroughTheScreen() {
        online()
        val intent = EditFolderFoxDriveActivity.newIntent(RuntimeEnvironment.getApplication(), null, "drive-1a")
        val activity = Robolectric.buildActivity(EditFolderFoxDriveActivity::class.java, intent).setup().get()
        idleUntil { activity.viewModel.showProgress.value == false }

        activity.findViewById<EditText>(R.id.et_name).setText("Ausflug")
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_continue, 0)
        idleUntil { activity.findViewById<View?>(R.id.tv_select_all) != null }
        activity.findViewById<View>(R.id.tv_select_all).performClick()
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        idleUntil { activity.isFinishing }

        val names = runBlocking {
            GlobalContext.get().get<FoxDriveRepository>().getItems("class-1a", "drive-1a", "", force = true).map { it.name }
        }
        assertEquals(listOf("Ausflug"), names)
    }
}
