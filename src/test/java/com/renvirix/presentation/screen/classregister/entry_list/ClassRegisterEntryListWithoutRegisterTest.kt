/*
 * Signs in as the principal on class 2b, which has no class register, opens the week list from the
 * entries card, and checks that its progress layout goes away instead of staying shown.
 */
package com.renvirix.presentation.screen.classregister.entry_list

import android.view.View
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The principal teaches class 2b, which has no class register. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ClassRegisterEntryListWithoutRegisterTest {

    @get:Rule
    val app = SignedInToAClass(entry = "2b", login = "principal@school.example" to "Principal-2024")

    @Test
    fun theEntryListOfAClassWithoutARegisterStopsLoading() {
        val main = app.openMain()
        idleUntil { main.findViewById<View?>(R.id.cv_entries)?.isShown == true }
        tap(main.findViewById<View>(R.id.cv_entries))
        val entries = startedBy<ClassRegisterEntryListActivity>(main)
        val progress = entries.findViewById<View>(R.id.classRegisterEntryListProgressLayout)

        // Loading has to end even with no register to load.
        idleUntil { !progress.isShown }
        assertFalse(progress.isShown)
    }
}
