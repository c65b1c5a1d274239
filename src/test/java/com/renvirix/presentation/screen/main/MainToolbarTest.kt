/*
 * Checks the toolbar and bottom bar of the main screen for a signed-in teacher. The bell shows on
 * the class tab. Every unselected bottom item shows its label with a contrast of at least 4.5
 * against the bar's fill. Switching to checklists and back leaves exactly one toolbar in the
 * placeholder.
 */
package com.renvirix.presentation.screen.main

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.shape.MaterialShapeDrawable
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.pupilschecklists.PupilsCheckListsFragment
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MainToolbarTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theFeedBellShowsOnTheFirstClassTabAndOneToolbarOnEachTab() {
        val main = app.openMain()
        val placeholder = main.findViewById<ViewGroup>(R.id.toolbar_placeholder)
        idleUntil { main.findViewById<View?>(R.id.iv_bell)?.isShown == true }
        assertTrue(main.findViewById<View>(R.id.iv_bell).isShown)

        val navigation = main.findViewById<BottomNavigationView>(R.id.btm_navigation_bar)
        idleUntil { navigation.menu.findItem(R.id.navigation_checklists) != null }
        // A bar whose shape has no fill colour paints black.
        val bar = (navigation.background as MaterialShapeDrawable).fillColor?.defaultColor ?: Color.BLACK
        // The selected item is skipped; only unselected items are checked, their labels read
        // through the Material library's label-view id.
        navigation.menu.children.filter { it.itemId != navigation.selectedItemId }.forEach { item ->
            val word = main.findViewById<View>(item.itemId).findViewById<TextView>(MaterialR.id.navigation_bar_item_small_label_view)
            assertTrue("${item.title} shows its word", word.isShown)
            // calculateContrast gives a ratio from 1 (same colour) to 21 (black on white); a grey
            // text on a black bar, for example, must reach 4.5.
            assertTrue("${item.title} reads on the bar", ColorUtils.calculateContrast(word.currentTextColor, bar) >= 4.5)
        }
        tap(main.findViewById<View>(R.id.navigation_checklists))
        // The checklists tab counts as shown once its fragment, found by its TAG, is visible.
        idleUntil { main.supportFragmentManager.findFragmentByTag(PupilsCheckListsFragment.TAG)?.isVisible == true }
        assertTrue(main.supportFragmentManager.findFragmentByTag(PupilsCheckListsFragment.TAG)!!.isVisible)
        // Exactly one child means the checklists tab's toolbar replaced the class tab's instead of
        // being added beside it.
        assertEquals(1, placeholder.childCount)
        tap(main.findViewById<View>(R.id.navigation_class))
        idleUntil { main.findViewById<View>(R.id.iv_bell).isShown }
        // After coming back, the class toolbar again is the only child and shows the bell.
        assertEquals(1, placeholder.childCount)
        assertTrue(main.findViewById<View>(R.id.iv_bell).isShown)
    }
}
