/*
 * Checks that a drive folder's participant count reads two and that tapping it lists both
 * participants. The SignedInToAClass rule signs in and opens the main screen. openDriveFolder
 * opens the folder "Elternbriefe". The tap only records an intent, so the test builds the
 * participants activity from that intent itself and polls its rows until both names appear.
 */
package com.renvirix.presentation.screen.foxdrive.folder.participants

import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.foxdrive.folder.main.openDriveFolder
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FoxDriveFolderParticipantsActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    /** A folder's participants row counts who shares it and opens their list: the class's teacher and Lena's parent. */
    @Test
    fun theParticipantsOfAFolderAreCountedAndListed() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        val shared = folder.findViewById<TextView>(R.id.tv_folder_shared)
        // The string resource is formatted with the text "2", not a number, and the result must
        // match the row's whole text.
        assertEquals(folder.getString(R.string.amount_of_participants, "2"), shared.text.toString())
        tap(shared)
        // Under Robolectric the tap starts nothing on its own; nextStartedActivity takes the
        // recorded intent, and setup() runs the activity up to resumed.
        val activity = Robolectric.buildActivity(FoxDriveFolderParticipantsActivity::class.java, shadowOf(folder).nextStartedActivity).setup().get()
        // A lambda, so each call reads the rows again; a name only has to occur inside a row's
        // text, so a row holding a full name still matches.
        val listed = { listOf("Lehrer", "Huber").all { name -> texts(activity.rvParticipants).any { name in it } } }
        idleUntil { listed() }

        // The row texts are the failure message, so a failed run shows what was listed instead.
        assertTrue(texts(activity.rvParticipants).toString(), listed())
    }
}
