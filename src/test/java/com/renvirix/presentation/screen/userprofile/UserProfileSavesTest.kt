/*
 * Saves edits made on the teacher's profile to the backend. Each test opens the profile through
 * openProfile and waits until the first name is loaded. It changes a field, triggers action_save
 * from the toolbar menu and waits until the backend's Users row user-teacher holds the new value.
 * The first test saves twice in a row; the second picks a salutation from the spinner.
 */
package com.renvirix.presentation.screen.userprofile

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class UserProfileSavesTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theProfileSavesASecondChangeAfterTheFirst() {
        val profile = openProfile(app)
        val firstName = profile.findViewById<EditText>(R.id.et_profile_first_name)
        val progress = profile.findViewById<View>(R.id.fl_progress_layout)
        idleUntil { firstName.text.isNotEmpty() }

        for (name in listOf("Tanja", "Tamara")) {
            firstName.setText(name)
            profile.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
            // The wait also needs the progress frame to be hidden, so the next name is saved only
            // after the previous save has finished, not while it is still running.
            idleUntil { backendRow("Users", "user-teacher").get("firstName").asString == name && !progress.isShown }
        }

        // After both rounds the backend holds the second name.
        assertEquals("Tamara", backendRow("Users", "user-teacher").get("firstName").asString)
    }

    /** The teacher, seeded without a salutation, picks the second one (Mrs) and saves it. */
    @Test
    fun aChosenSalutationIsSaved() {
        val profile = openProfile(app)
        idleUntil { profile.findViewById<EditText>(R.id.et_profile_first_name).text.isNotEmpty() }
        // The save item is kept so the test can wait until it is enabled.
        val save = profile.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_save)

        // Index 1 of the spinner is the salutation that the backend stores as "Mrs".
        profile.findViewById<Spinner>(R.id.acs_profile_salutation_edit).setSelection(1)
        // Save is tapped only once the change has enabled it.
        idleUntil { save.isEnabled }
        profile.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        // The title is null when the field is missing or is not a primitive, so the wait simply
        // keeps going until "Mrs" arrives.
        val savedTitle = { backendRow("Users", "user-teacher").get("title")?.takeIf { it.isJsonPrimitive }?.asString }
        idleUntil { savedTitle() == "Mrs" }

        assertEquals("Mrs", savedTitle())
    }
}
