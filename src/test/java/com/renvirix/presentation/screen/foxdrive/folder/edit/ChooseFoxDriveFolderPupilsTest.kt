package com.renvirix.presentation.screen.foxdrive.folder.edit

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main_class.MainClassFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ChooseFoxDriveFolderPupilsTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aNewFoldersParticipantsStepListsTheClasssPupilsByName() {
        val main = app.openMain()
        val classTab = main.supportFragmentManager.findFragmentByTag(MainClassFragment.TAG)!!
        val strip = classTab.requireView().findViewById<TabLayout>(R.id.tab_layout)
        idleUntil { (0 until strip.tabCount).any { strip.getTabAt(it)!!.text == "Drive" } }
        (0 until strip.tabCount).map { strip.getTabAt(it)!! }.single { it.text == "Drive" }.view.performClick()
        idleUntil { main.findViewById<View?>(R.id.fab_add_menu)?.isShown == true }
        main.findViewById<View>(R.id.fab_add_menu).performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.rl_option_folder).performClick()
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val edit = Robolectric.buildActivity(EditFolderFoxDriveActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idleUntil { edit.findViewById<View?>(R.id.et_name)?.isShown == true }
        edit.findViewById<EditText>(R.id.et_name).setText("Ausflug")
        edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_continue, 0)

        val rows = { edit.findViewById<RecyclerView?>(R.id.rv_participants) }
        val names = { rows()?.let { list -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cb_choose).text.toString() } }.orEmpty() }
        idleUntil { names().size == 2 }
        assertEquals(listOf("Lena Huber", "Max Berger").map { edit.getString(R.string.recipient_parents, it) }, names().sorted())
        assertFalse(edit.findViewById<View>(R.id.tv_empty_text1).isShown)
    }
}
