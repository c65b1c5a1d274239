package com.renvirix.presentation.screen.foxservices

import android.view.View
import android.webkit.WebView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.online
import com.renvirix.presentation.screen.tap
import com.renvirix.ui.views.CustomBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The services tab of a teacher whose school offers services shows the teachers' services page, and no deactivated state; back on the tab, no spinner stays over it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FoxServicesTabTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theServicesTabLoadsTheTeachersPage() {
        online()
        val main = app.openMain()
        val navigation = main.findViewById<CustomBottomNavigation>(R.id.btm_navigation_bar)
        idleUntil { navigation.menu.findItem(R.id.navigation_more_features) != null }
        tap(main.findViewById<View>(R.id.navigation_more_features))
        val page = { main.findViewById<WebView?>(R.id.web_view)?.let { shadowOf(it).lastLoadedUrl } }
        idleUntil { page() != null }

        assertEquals(FoxServiceCategoriesViewModel.TEACHERS_URL, page())
        assertFalse(main.findViewById<View>(R.id.tv_deactivated).isShown)

        // The page is there (Robolectric's web view loads nothing; a phone's reports the page finished).
        val webView = main.findViewById<WebView>(R.id.web_view)
        shadowOf(webView).webViewClient.onPageFinished(webView, page())
        // Back on the tab, the page already shown is not loaded again, and no spinner stays over it.
        tap(main.findViewById<View>(R.id.navigation_class))
        tap(main.findViewById<View>(R.id.navigation_more_features))
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.srl_swipe)
        idleUntil { !swipe.isRefreshing }
        assertFalse(swipe.isRefreshing)
        assertTrue(webView.isShown)
    }
}
