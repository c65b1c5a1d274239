package com.renvirix.presentation.screen.foxdrive.folder.participants

import android.view.View
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.foxdrive.folder.main.openDriveFolder
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.texts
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

    /** A folder's participants row opens the list of who shares it: the class's teacher among them. */
    @Test
    fun theParticipantsOfAFolderAreListed() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        folder.findViewById<View>(R.id.tv_folder_shared).performClick()
        val activity = Robolectric.buildActivity(FoxDriveFolderParticipantsActivity::class.java, shadowOf(folder).nextStartedActivity).setup().get()
        idleUntil { activity.rvParticipants.childCount > 0 }

        assertTrue(texts(activity.rvParticipants).toString(), texts(activity.rvParticipants).any { "Lehrer" in it })
    }
}
