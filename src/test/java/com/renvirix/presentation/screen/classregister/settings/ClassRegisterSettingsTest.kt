/*
 * Opens class register settings from the main screen's settings card, unticks Mathematik in the
 * subjects list and saves. It then reads class 1a's register row from the backend to check that
 * only that subject is disabled.
 */
package com.renvirix.presentation.screen.classregister.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.rowWith
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ClassRegisterSettingsTest {

    @get:Rule
    val app = SignedInToAClass()

    /** The settings card's subject list: a subject unticked and saved is disabled in class 1a's register. */
    @Test
    fun aSubjectUntickedInTheSettingsIsDisabledInTheClassRegister() {
        val main = app.openMain()
        idleUntil { main.findViewById<View?>(R.id.cv_settings)?.isShown == true }
        tap(main.findViewById<View>(R.id.cv_settings))
        val settings = startedBy<ClassRegisterSettingsActivity>(main)
        // The register's settings have loaded once they name the class.
        idleUntil { settings.findViewById<TextView?>(R.id.classRegisterSettingsClassName)?.text?.toString() == "1a" }
        // The row lets one click through per half second of uptime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The subjects container opens the subject list with its checkboxes.
        tap(settings.findViewById<View>(R.id.classRegisterSettingsSubjectsContainer))
        idleUntil { settings.findViewById<View?>(R.id.classRegisterSettingsSubjectsRecycler) != null }

        // The tap goes to the checkbox inside the row, not to the row.
        tap(rowWith(settings.findViewById<ViewGroup>(R.id.classRegisterSettingsSubjectsRecycler), "Mathematik")
            .findViewById<View>(R.id.classRegisterSettingsSubjectCheckBox))
        settings.findViewById<Toolbar>(R.id.classRegisterSettingsSubjectsToolbar).menu.performIdentifierAction(R.id.action_save, 0)
        // A lambda, so each call reads the register row from the backend again.
        val disabled = { backendRow("ClassRegisters", "class-register-1a").getAsJsonArray("disabledSubjectIds").map { it.asString } }
        // A non-empty list marks the save's arrival, and the assertion then requires that exact
        // single id.
        idleUntil { disabled().isNotEmpty() }

        assertEquals(listOf("subject-math"), disabled())
    }
}
