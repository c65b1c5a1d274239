package com.renvirix.presentation.screen.foxdrive

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.foxdrive.folder.main.driveItemNames
import com.renvirix.presentation.screen.foxdrive.folder.main.openDriveFolder
import com.renvirix.presentation.screen.foxdrive.folder.main.row
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.foxdrive.folder.main.tapAddMenu
import com.renvirix.presentation.screen.foxdrive.folder.sub.FoxDriveSubFolderActivity
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveActivity
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveActivity
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.utils.FileUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The device's document picker: [tapFile] taps a screen's file option on [host], the picker that it
 * starts hands back the document [fileName] of [type] (a PDF unless told) from its provider.
 */
internal fun pickDocument(host: Activity, fileName: String, type: String = "application/pdf", tapFile: () -> Unit) {
    // The provider keeps the paths of the first test in this process that used it (that test's folders): it reads this test's anew, and the next test reads its own.
    val providerPaths = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>
    providerPaths.clear()
    shadowOf(host.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*"), ResolveInfo().apply {
        activityInfo = ActivityInfo().apply { packageName = "org.documents"; name = "org.documents.Picker" }
    })
    tapFile()
    idleUntil { shadowOf(host).peekNextStartedActivityForResult() != null }
    val picker = shadowOf(host).nextStartedActivityForResult
    val file = File(host.cacheDir, fileName).apply { writeText("Aufgabe 1") }
    val picked = Intent().setDataAndType(FileProvider.getUriForFile(host, host.getString(R.string.file_provider_authority), file), type)
    shadowOf(host.contentResolver).registerInputStream(picked.data, file.inputStream())
    shadowOf(host).receiveResult(picker.intent, Activity.RESULT_OK, picked)
    providerPaths.clear()
}

/** A note, a link or a file that the teacher adds to a folder of the class drive is saved, and shows in the folder as what it is. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class DriveFileScreensTest {

    @get:Rule
    val app = SignedInToAClass()

    private fun editFormShown(screen: Activity) = idleUntil { screen.findViewById<EditText?>(R.id.et_name) != null }

    /** Saves the edit form, leaves the screen, and taps the saved item (the only one whose name starts so) in the folder. */
    private inline fun <reified T : Activity> saveAndOpenFromFolder(folder: FoxDriveSubFolderActivity, screen: Activity, name: String): T {
        screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        idleUntil { screen.findViewById<EditText?>(R.id.et_name) == null && screen.findViewById<TextView?>(R.id.tv_name)?.text?.isNotEmpty() == true }
        val started = shadowOf(folder).nextStartedActivity
        shadowOf(folder).receiveResult(started, Activity.RESULT_OK, null)
        val items = folder.findViewById<RecyclerView>(R.id.rv_items)
        idleUntil { driveItemNames(items).any { it.startsWith(name) } }
        tap(items.row(driveItemNames(items).single { it.startsWith(name) }).findViewById(R.id.cl_item))
        val opened = Robolectric.buildActivity(T::class.java, shadowOf(folder).nextStartedActivity).setup().get()
        idleUntil { opened.findViewById<TextView?>(R.id.tv_name)?.text?.isNotEmpty() == true }
        return opened
    }

    @Test
    fun aNoteAddedToAFolderOpensWithItsNameAndContent() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        val edit = tapAddMenu<NoteFoxDriveActivity>(folder, R.id.rl_option_note).also(::editFormShown)
        edit.findViewById<EditText>(R.id.et_name).setText("Elternabend")
        edit.findViewById<RichEditor>(R.id.re_content).setText("Bitte mitbringen")
        val note = saveAndOpenFromFolder<NoteFoxDriveActivity>(folder, edit, "Elternabend")

        assertEquals("Elternabend", note.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Bitte mitbringen", note.findViewById<RichEditor>(R.id.re_content).text.toString())
    }

    @Test
    fun aLinkAddedToAFolderOpensWithItsNameAndAddress() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        val edit = tapAddMenu<LinkFoxDriveActivity>(folder, R.id.rl_option_link).also(::editFormShown)
        edit.findViewById<EditText>(R.id.et_name).setText("Lernspiel")
        edit.findViewById<EditText>(R.id.et_url).setText("https://lernen.example")
        val link = saveAndOpenFromFolder<LinkFoxDriveActivity>(folder, edit, "Lernspiel")

        assertEquals("Lernspiel", link.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("https://lernen.example", link.findViewById<TextView>(R.id.tv_link).text.toString())
    }

    /** The teacher adds a picked document to a folder: it is stored under its own name in the class's drive and listed there. */
    @Test
    fun aFileAddedToAFolderIsListedUnderItsOwnName() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        pickDocument(folder, "Arbeitsblatt.pdf") {
            tap(folder.findViewById(R.id.fab_add_menu))
            tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.rl_option_file))
        }
        val items = folder.findViewById<RecyclerView>(R.id.rv_items)
        idleUntil { "Arbeitsblatt.pdf" in driveItemNames(items) }

        assertEquals(listOf("Elternbrief September.pdf", "Arbeitsblatt.pdf", "Schuljahr 2024").sorted(), driveItemNames(items).sorted())
        val stored = backendRows("FoxDriveItems").single { it.get("name").asString == "Arbeitsblatt.pdf" }
        assertEquals(listOf("class-1a", "File", "drive-1a-letters"), listOf("schoolClassId", "itemType", "parentItemId").map { stored.get(it).asString })
    }

    /** The document picker that a folder's file option starts is told the types that a folder takes (it got them in a form it can't read, and offered every file). */
    @Test
    fun theFileOptionsPickerIsToldTheTypesAFolderTakes() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        var picker: Intent? = null
        pickDocument(folder, "Arbeitsblatt.pdf") {
            tap(folder.findViewById(R.id.fab_add_menu))
            tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.rl_option_file))
            idleUntil { shadowOf(folder).peekNextStartedActivityForResult() != null }
            picker = shadowOf(folder).peekNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT)
        }

        assertEquals(true, picker!!.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.toList()?.containsAll(listOf("application/pdf", "image/png")))
    }

    /** The teacher adds a picked image to a folder: it is stored under its own name and listed there (the image result read no name and crashed). */
    @Test
    fun anImageAddedToAFolderIsListedUnderItsOwnName() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        pickDocument(folder, "Klassenfoto 2026.png", "image/png") {
            tap(folder.findViewById(R.id.fab_add_menu))
            tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.rl_option_file))
        }
        val items = folder.findViewById<RecyclerView>(R.id.rv_items)
        idleUntil { "Klassenfoto 2026.png" in driveItemNames(items) }

        val stored = backendRows("FoxDriveItems").single { it.get("name").asString == "Klassenfoto 2026.png" }
        assertEquals(listOf("class-1a", "File", "drive-1a-letters"), listOf("schoolClassId", "itemType", "parentItemId").map { stored.get(it).asString })
    }

    /** The teacher taps a file of a folder to share it: an app that takes shared documents is offered it (the file, kept under its id, has no known type and went out with an empty one, which no such app takes). */
    @Test
    fun aTappedFileIsOfferedToAnAppThatTakesDocuments() {
        val folder = openDriveFolder(app.openMain(), "Elternbriefe")
        val cloud = ComponentName("org.cloud", "org.cloud.Upload")
        shadowOf(folder.packageManager).addActivityIfNotPresent(cloud)
        shadowOf(folder.packageManager).addIntentFilterForActivity(cloud, IntentFilter(Intent.ACTION_SEND, "application/*").apply { addCategory(Intent.CATEGORY_DEFAULT) })
        // The provider's paths and the app's file folders of an earlier test, which this test's provider
        // doesn't serve, are dropped before and after, as in pickDocument.
        val forgetFolders = {
            (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
            listOf("cacheDir", "filesDir").forEach { FileUtils::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        }
        forgetFolders()
        tap(folder.findViewById<RecyclerView>(R.id.rv_items).row("Elternbrief September.pdf").findViewById(R.id.cl_item))
        idleUntil { shadowOf(folder).peekNextStartedActivity() != null }
        forgetFolders()

        val shared = shadowOf(folder).nextStartedActivity?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertEquals("*/*", shared?.type)
    }
}
