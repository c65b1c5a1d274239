/*
 * Robolectric test of importing a shared folder into the class drive's root. It opens the drive
 * tab and the add menu's import option. It first submits an unknown link and expects the text
 * field's error. It then submits the seeded link of "Elternbriefe", confirms the dialog that
 * follows, and waits for the name field to fill with the shared folder's name. It replaces that
 * name, saves once saving is enabled, and waits for the system message. It finally reads the
 * backend rows that sit at the class's root, in their stored order.
 */
package com.renvirix.presentation.screen.foxdrive.folder.import_

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonPrimitive
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.foxdrive.folder.main.tapAddMenu
import com.renvirix.presentation.screen.foxdrive.folder.main.tapDriveTab
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ImportFolderTest {

    /**
     * The getter carries the rule because JUnit needs a public member.
     */
    @get:Rule
    val app = SignedInToAClass()

    /**
     * The teacher imports a shared folder into the drive's root from the add menu: an unknown link is
     * refused on the form; the seeded link of "Elternbriefe" meets a folder of that name there, so the
     * copy is stored under the new name asked for.
     */
    @Test
    fun importingASharedFolderIntoTheRootAsksForANewNameWhereItsNameIsTaken() {
        val main = app.openMain()
        tapDriveTab(main)
        val import = tapAddMenu<ImportFolderActivity>(main, R.id.rl_option_import_folder)
        // The field is looked up again on each call, since it is absent until the form is laid
        // out.
        val link = { import.findViewById<EditText?>(R.id.et_import_folder_link) }
        idleUntil { link()?.isShown == true }

        link()!!.setText("https://share.example/unbekannt")
        tap(import.findViewById(R.id.btn_import_folder))
        val form = import.findViewById<TextInputLayout>(R.id.til_import_folder_link)
        // The layout's error stays null until the link has been checked, so a non-null error marks
        // the refusal.
        idleUntil { form.error != null }
        assertEquals(import.getString(R.string.link_was_deactivated_or_folder_is_deleted), form.error.toString())

        link()!!.setText("https://share.example/elternbriefe")
        tap(import.findViewById(R.id.btn_import_folder))
        // The cast uses as?, so a missing dialog or one of another type keeps the wait going
        // instead of failing the cast.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        val name = { import.findViewById<EditText?>(R.id.et_name) }
        // The new name is typed only after the form has filled in "Elternbriefe", so the test
        // types over the prefilled text.
        idleUntil { name()?.text?.toString() == "Elternbriefe" }
        name()!!.setText("Elternbriefe Kopie")
        // performIdentifierAction does nothing on a disabled menu item, so the test waits until
        // save is enabled.
        idleUntil { import.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_save)?.isEnabled == true }
        import.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0)
        // The system message view marks that the save has finished.
        idleUntil { import.findViewById<View?>(R.id.tv_system_message_content) != null }

        // Gson compares JsonPrimitive by value; a row that lacks either field gives null, matches
        // nothing and is left out. An empty parentItemId marks the root.
        val rootFolders = backendRows("FoxDriveItems").filter { it.get("schoolClassId") == JsonPrimitive("class-1a") && it.get("parentItemId") == JsonPrimitive("") }
        // The copy comes last under its new name, and the original "Elternbriefe" stays at the
        // root under its own name.
        assertEquals(listOf("1a", "Elternbriefe", "Wandertag", "Elternbriefe Kopie"), rootFolders.map { it.get("name").asString })
    }
}
