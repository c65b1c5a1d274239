package com.renvirix.presentation.screen.portfolio

import android.view.View
import android.widget.TextView
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.deepLinks.openLink
import com.renvirix.presentation.screen.foxdrive.pickDocument
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.portfolio.drive.mainfolder.PortfolioMainFolderFragment
import com.renvirix.presentation.screen.portfolio.drive.pupilfolder.PortfolioPupilFolderActivity
import com.renvirix.presentation.screen.portfolio.drive.pupilfolder.PupilFolderFragment
import com.renvirix.presentation.screen.portfolio.setup.settings.PortfolioSettingsActivity
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Taps the portfolio tab of the class tab; gives the fragment of type [T] that it shows, once it has its view. */
internal inline fun <reified T : Fragment> tapPortfolioTab(main: MainActivity): T {
    val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
    val portfolio = { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.singleOrNull { it.text == main.getString(R.string.portfolio) } }
    idleUntil { portfolio() != null }
    tap(portfolio()!!.view)
    val shown = { fragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null } }
    idleUntil { shown() != null }
    return shown()!!
}

/** The fragments of a fragment manager and of their own, all the way down. */
internal fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }


@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PortfolioOfClass1aTest {

    @get:Rule
    val app = SignedInToAClass()

    /** The class's admin teacher opens the portfolio's settings from its toolbar: the seeded ones show. */
    @Test
    fun theTeacherOpensThePortfoliosSettings() {
        val main = app.openMain()
        val settingsIcon = tapPortfolioTab<PortfolioMainFolderFragment>(main).toolbarBinding.ivSettings
        tap(settingsIcon)
        val settings = Robolectric.buildActivity(PortfolioSettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val participants = { settings.findViewById<TextView?>(R.id.tv_number_of_pupil_participants) }
        val expected = settings.getString(R.string.participants_amount, "2")
        idleUntil { participants()?.text?.toString() == expected }

        assertEquals(expected, participants()!!.text.toString())
        assertTrue(settings.findViewById<CompoundButton>(R.id.sw_approve_new_uploads).isChecked)
    }

    /** A portfolio link of class 1a that names Lena's folder opens the main screen on the portfolio and her folder over it, with her drawing. */
    @Test
    fun aPortfolioLinkOpensTheFolderItNames() {
        val context = RuntimeEnvironment.getApplication()
        openLink("https://web.edu-portal.example/portfolio?classId=class-1a&folderId=portfolio-lena")
        idleUntil { shadowOf(context).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        val folder = startedBy<PortfolioPupilFolderActivity>(main)
        val files = folder.findViewById<RecyclerView>(R.id.rv_items)
        idleUntil { files.adapter?.itemCount == 1 }

        assertEquals("Zeichnung.png", laidOutRow(files) { 0 }.findViewById<TextView>(R.id.tv_name).text.toString())
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class LenasPortfolioTest {

    @get:Rule
    val app = SignedInToAClass(parent = true)

    /** Lena's parent taps the portfolio tab: her own folder opens with her drawing, in its list, and no move banners or empty-folder hint. */
    @Test
    fun lenasParentOpensHerPortfolioFolder() {
        val folder = tapPortfolioTab<PupilFolderFragment>(app.openMain()).requireView()
        val files = folder.findViewById<RecyclerView>(R.id.rv_items)
        idleUntil { files.childCount == 1 }

        assertEquals("Zeichnung.png", files.getChildAt(0)?.findViewById<TextView>(R.id.tv_name)?.text?.toString())
        assertEquals(listOf(false, false, false), listOf(R.id.item_failure_banner, R.id.item_success_banner, R.id.tv_hint_message).map { folder.findViewById<View>(it).isShown })
    }

    /** A document that Lena's parent adds to her folder waits for the teacher's approval in the class's uploads: her folder still shows her drawing alone. */
    @Test
    fun aDocumentLenasParentAddsWaitsForApproval() {
        val (folder, files) = addToLenasFolder("Arbeitsblatt.pdf")
        val upload = { backendRows("FoxDriveItems").singleOrNull { it.get("name").asString == "Arbeitsblatt.pdf" } }
        idleUntil { upload() != null && !folder.findViewById<SwipeRefreshLayout>(R.id.srl_refresh_items).isRefreshing }

        assertEquals(listOf("portfolio-uploads-1a", "pupil-1"), listOf(upload()!!.get("parentItemId").asString, upload()!!.get("pupilId").asString))
        assertEquals(listOf("Zeichnung.png"), (0 until files.adapter!!.itemCount).map { at -> laidOutRow(files) { at }.findViewById<TextView>(R.id.tv_name).text.toString() })
    }

    /** An image that Lena's parent adds to her folder is stored and waits for approval like a document (the image result read no name and crashed). */
    @Test
    fun anImageLenasParentAddsWaitsForApproval() {
        addToLenasFolder("Klassenfoto 2026.png", "image/png")
        val upload = { backendRows("FoxDriveItems").singleOrNull { it.get("name").asString == "Klassenfoto 2026.png" } }
        idleUntil { upload() != null }

        assertEquals(listOf("portfolio-uploads-1a", "pupil-1"), listOf(upload()!!.get("parentItemId").asString, upload()!!.get("pupilId").asString))
    }

    /** Lena's parent opens her folder, and once it shows her drawing adds [fileName] through its add menu's file option; gives the folder and its list. */
    private fun addToLenasFolder(fileName: String, type: String = "application/pdf"): Pair<View, RecyclerView> {
        val main = app.openMain()
        val folder = tapPortfolioTab<PupilFolderFragment>(main).requireView()
        val files = folder.findViewById<RecyclerView>(R.id.rv_items)
        idleUntil { files.adapter?.itemCount == 1 }
        pickDocument(main, fileName, type) {
            tap(folder.findViewById(R.id.fab_add_menu))
            tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.fp_option_file))
        }
        return folder to files
    }
}
