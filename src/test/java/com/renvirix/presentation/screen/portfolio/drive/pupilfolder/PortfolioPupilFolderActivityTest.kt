package com.renvirix.presentation.screen.portfolio.drive.pupilfolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.portfolio.boundRow
import com.renvirix.presentation.screen.portfolio.drive.imagepreview.PortfolioImagePreviewActivity
import com.renvirix.presentation.screen.portfolio.drive.mainfolder.PortfolioMainFolderFragment
import com.renvirix.presentation.screen.portfolio.tapPortfolioTab
import com.renvirix.presentation.screen.texts
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class PortfolioPupilFolderActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    /** The teacher taps the portfolio tab, then Lena's folder: her file shows and opens in the preview. */
    @Test
    fun lenasFolderShowsHerFileWhichOpensInThePreview() {
        val main = app.openMain()
        val pupils = tapPortfolioTab<PortfolioMainFolderFragment>(main).requireView().findViewById<RecyclerView>(R.id.rv_items)
        val lena = { (0 until pupils.childCount).map { pupils.getChildAt(it) }.firstOrNull { "Lena Huber" in texts(it) } }
        idleUntil { lena() != null }
        lena()!!.performClick()
        val folder = Robolectric.buildActivity(PortfolioPupilFolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val files = folder.findViewById<RecyclerView>(R.id.rv_items)
        idleUntil { files.adapter?.itemCount == 1 }

        val row = files.boundRow(0)
        assertEquals("Zeichnung.png", row.findViewById<TextView>(R.id.tv_name).text.toString())
        row.findViewById<View>(R.id.cl_item).performClick()
        idleUntil { shadowOf(folder).peekNextStartedActivity() != null }

        assertEquals(PortfolioImagePreviewActivity::class.java.name, shadowOf(folder).nextStartedActivity.component?.className)
    }
}
