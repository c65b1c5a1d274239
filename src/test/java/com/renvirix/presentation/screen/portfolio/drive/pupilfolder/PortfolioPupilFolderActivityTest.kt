package com.renvirix.presentation.screen.portfolio.drive.pupilfolder

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.portfolio.drive.imagepreview.PortfolioImagePreviewActivity
import com.renvirix.presentation.screen.portfolio.drive.mainfolder.PortfolioMainFolderFragment
import com.renvirix.presentation.screen.portfolio.subfolder.EditPortfolioSubfolderFragment
import com.renvirix.presentation.screen.portfolio.tapPortfolioTab
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The teacher taps the portfolio tab, then the named folder; gives the folder's screen once it lists [count] items. */
private fun openPortfolioFolder(main: MainActivity, name: String, count: Int): PortfolioPupilFolderActivity {
    val folders = tapPortfolioTab<PortfolioMainFolderFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
    idleUntil { name in names(folders) }
    val position = names(folders).indexOf(name)
    tap(laidOutRow(folders) { position })
    val folder = startedBy<PortfolioPupilFolderActivity>(main)
    idleUntil { folder.findViewById<RecyclerView>(R.id.rv_items).adapter?.itemCount == count }
    return folder
}

/** The names that the rows of [files] show, each scrolled into sight. */
private fun names(files: RecyclerView) = (0 until files.adapter!!.itemCount).map { at -> laidOutRow(files) { at }.findViewById<TextView>(R.id.tv_name).text.toString() }

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PortfolioPupilFolderActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    /** The teacher taps the portfolio tab, then Lena's folder: her file shows and opens in the preview. */
    @Test
    fun lenasFolderShowsHerFileWhichOpensInThePreview() {
        val folder = openPortfolioFolder(app.openMain(), "Lena Huber", 1)

        val row = laidOutRow(folder.findViewById(R.id.rv_items)) { 0 }
        assertEquals("Zeichnung.png", row.findViewById<TextView>(R.id.tv_name).text.toString())
        tap(row.findViewById(R.id.cl_item))
        idleUntil { shadowOf(folder).peekNextStartedActivity() != null }

        assertEquals(PortfolioImagePreviewActivity::class.java.name, shadowOf(folder).nextStartedActivity.component?.className)
    }

    /** A folder that the teacher adds to Lena's folder from its add menu is listed there once its form closes. */
    @Test
    fun aFolderAddedToLenasFolderIsListedWhenItsFormCloses() {
        val folder = openPortfolioFolder(app.openMain(), "Lena Huber", 1)
        val files = folder.findViewById<RecyclerView>(R.id.rv_items)
        tap(folder.findViewById(R.id.fab_add_menu))
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.fp_add_folder))
        val form = { folder.supportFragmentManager.fragments.filterIsInstance<EditPortfolioSubfolderFragment>().firstOrNull()?.view }
        idleUntil { form() != null }
        form()!!.findViewById<EditText>(R.id.et_name).setText("Kunst")
        val toolbar = form()!!.findViewById<Toolbar>(R.id.toolbar)
        idleUntil { toolbar.menu.findItem(R.id.action_save)?.isEnabled == true }
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        idleUntil { form() == null && files.adapter?.itemCount == 2 }

        assertEquals(listOf("Kunst", "Zeichnung.png"), names(files).sorted())
    }

    /** The teacher opens the class's uploads from the portfolio tab and approves the one waiting there: it goes to Lena's folder. */
    @Test
    fun anUploadWaitingForApprovalIsApprovedIntoLenasFolder() {
        val files = openPortfolioFolder(app.openMain(), "All Uploads", 1).findViewById<RecyclerView>(R.id.rv_items)
        val row = laidOutRow(files) { 0 }
        assertEquals("Gedicht.pdf", row.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.rl_approve_action).visibility)

        // The user swipes the row to the right, which brings out its approve action.
        (row as SwipeLayout).open(false, SwipeLayout.DragEdge.Left)
        tap(row.findViewById(R.id.rl_approve_action))
        idleUntil { files.adapter?.itemCount == 0 }

        assertEquals(0, files.adapter?.itemCount)
        assertEquals("portfolio-lena", backendRows("FoxDriveItems").single { it.get("name").asString == "Gedicht.pdf" }.get("parentItemId").asString)
    }
}
