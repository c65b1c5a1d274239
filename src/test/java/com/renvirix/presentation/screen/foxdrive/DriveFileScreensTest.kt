package com.renvirix.presentation.screen.foxdrive

import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.source.foxdrive.FoxDriveRepository
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.richeditor.editor.RichEditor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A note or a link of the class drive opens in its view tab and shows what it holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class DriveFileScreensTest {

    @get:Rule
    val app = SignedInToAClass()

    private val repository get() = GlobalContext.get().get<FoxDriveRepository>()

    @Test
    fun openingANoteShowsItsNameAndContent() {
        val id = runBlocking { repository.createNote("drive-1a", "Elternabend", "Bitte mitbringen", "") }.id
        val intent = NoteFoxDriveActivity.newIntent(RuntimeEnvironment.getApplication(), id, "drive-1a", schoolId = "school-1")
        val activity = Robolectric.buildActivity(NoteFoxDriveActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<TextView?>(R.id.tv_name)?.text?.isNotEmpty() == true }

        assertEquals("Elternabend", activity.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Bitte mitbringen", activity.findViewById<RichEditor>(R.id.re_content).text.toString())
    }

    @Test
    fun openingALinkShowsItsNameAndAddress() {
        val id = runBlocking { repository.createLink("drive-1a", "Lernspiel", "https://lernen.example", "Zum Üben", "") }.id
        val intent = LinkFoxDriveActivity.newIntent(RuntimeEnvironment.getApplication(), id, "drive-1a", schoolId = "school-1")
        val activity = Robolectric.buildActivity(LinkFoxDriveActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<TextView?>(R.id.tv_link)?.text?.isNotEmpty() == true }

        assertEquals("Lernspiel", activity.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("https://lernen.example", activity.findViewById<TextView>(R.id.tv_link).text.toString())
    }
}
