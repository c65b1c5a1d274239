package com.renvirix.presentation.screen.portfolio.drive.pupilfolder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.portfolio.drive.imagepreview.PortfolioImagePreviewActivity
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

    @Test
    fun lenasFolderShowsHerFileWhichOpensInThePreview() {
        val main = app.openMain()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        val portfolio = { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.singleOrNull { it.text == main.getString(R.string.portfolio) } }
        idleUntil { portfolio() != null }
        portfolio()!!.view.performClick()
        idleUntil { main.findViewById<RecyclerView?>(R.id.rv_items)?.getChildAt(0) != null }
        main.findViewById<RecyclerView>(R.id.rv_items).getChildAt(0).performClick()
        val folder = Robolectric.buildActivity(PortfolioPupilFolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val files = folder.findViewById<RecyclerView>(R.id.rv_items)
        idleUntil { files.adapter?.itemCount == 1 }

        // The row that the list's adapter makes and binds for the file; the screen's other views
        // leave the list no height to lay it out in.
        val adapter = files.adapter!!
        val row = adapter.createViewHolder(files, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }.itemView
        assertEquals("Zeichnung.png", row.findViewById<TextView>(R.id.tv_name).text.toString())
        row.findViewById<View>(R.id.cl_item).performClick()
        idleUntil { shadowOf(folder).peekNextStartedActivity() != null }

        assertEquals(PortfolioImagePreviewActivity::class.java.name, shadowOf(folder).nextStartedActivity.component?.className)
    }
}
