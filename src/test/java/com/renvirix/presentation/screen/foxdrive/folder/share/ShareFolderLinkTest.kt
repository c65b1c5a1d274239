/*
 * Shares the drive folder "Wandertag" from its "more" actions with file import allowed, then
 * checks the screen and the backend rows. The flow goes from the drive tab row to the action
 * dialog, then to the share activity built from the intent the main screen started. There the
 * checkbox is ticked before the link is generated. The shown link must equal the stored linkUrl of
 * the one share-link row for item drive-1a-trips.
 */
package com.renvirix.presentation.screen.foxdrive.folder.share

import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRow
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.foxdrive.folder.main.row
import com.renvirix.presentation.screen.foxdrive.folder.main.tapDriveTab
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ShareFolderLinkTest {

    @get:Rule
    val app = SignedInToAClass()

    /** A folder that allows sharing is shared from its actions: its link is made, with import allowed, and shown to copy. */
    @Test
    fun sharingAFolderGivesItAnActiveLink() {
        val main = app.openMain()
        // The row's iv_more icon opens the folder's action dialog; ShadowDialog then hands back
        // that dialog as the latest one.
        tap(tapDriveTab(main).row("Wandertag").findViewById(R.id.iv_more))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_share))
        val share = Robolectric.buildActivity(ShareFolderLinkActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // A nullable lookup in a lambda, because the button may not exist yet while the screen
        // loads.
        val button = { share.findViewById<TextView?>(R.id.btn_generate_link) }
        idleUntil { button()?.isShown == true }
        // The checkbox is ticked before the link is generated, so the link is created with import
        // allowed.
        tap(share.findViewById(R.id.cb_allowed_file_import))
        tap(button()!!)
        // The text is taken to be the link once it starts with "http"; before that the field may
        // be missing or hold other text.
        idleUntil { share.findViewById<TextView?>(R.id.tv_share_folder_text)?.text?.startsWith("http") == true }

        // single fails unless exactly one share-link row has this item id, so a second link for
        // the folder also fails the test.
        val link = backendRows("FoxDriveShareLinks").single { it.get("itemId").asString == "drive-1a-trips" }
        assertEquals(link.get("linkUrl").asString, share.findViewById<TextView>(R.id.tv_share_folder_text).text.toString())
        // Both flags are compared as one pair, so a failure shows them together; both must be
        // true.
        assertEquals(true to true, link.get("isActive").asBoolean to link.get("isImportAllowed").asBoolean)
        // Sharing must also mark the folder's own item row as having share links.
        assertEquals(true, backendRow("FoxDriveItems", "drive-1a-trips").get("hasShareLinks").asBoolean)
    }
}
