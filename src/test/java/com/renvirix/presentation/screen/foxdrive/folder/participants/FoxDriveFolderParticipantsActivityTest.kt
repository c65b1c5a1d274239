package com.renvirix.presentation.screen.foxdrive.folder.participants

import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.screen.online
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class FoxDriveFolderParticipantsActivityTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theParticipantsOfTheClassDriveAreListed() {
        online()
        val intent = FoxDriveFolderParticipantsActivity.newIntent(RuntimeEnvironment.getApplication(), "drive-1a")
        val activity = Robolectric.buildActivity(FoxDriveFolderParticipantsActivity::class.java, intent).setup().get()
        idleUntil { activity.rvParticipants.childCount > 0 }

        assertTrue(texts(activity.rvParticipants).toString(), texts(activity.rvParticipants).any { "Lehrer" in it })
    }
}
