/*
 * Robolectric tests of downloading a drive folder, with a class whose user is signed in through
 * the rule. Both tests open the main screen, open the drive tab's "Elternbriefe" menu and tap its
 * download-all entry, which starts DownloadCheckEmailActivity. The first test waits until the
 * screen shows the teacher's address and the backend holds exactly one request for that folder's
 * item id. The second test sets up Robolectric so that a start with no matching app fails, then
 * taps open-mail and checks that the screen is not finishing.
 */
package com.renvirix.presentation.screen.downloadfolder

import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.foxdrive.folder.main.row
import com.renvirix.presentation.screen.foxdrive.folder.main.tapDriveTab
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class DownloadFolderTest {

    @get:Rule
    val app = SignedInToAClass()

    /** The drive tab's folder menu downloads the folder: the request goes out and the screen names the teacher's address. */
    @Test
    fun aFolderDownloadedFromTheDriveTabIsRequestedAndSentToTheTeachersAddress() {
        val main = app.openMain()
        tap(tapDriveTab(main).row("Elternbriefe").findViewById(R.id.iv_more))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_download_all))

        val download = startedBy<DownloadCheckEmailActivity>(main)
        // A lambda, so each call looks the view up again; before the field exists the chain gives
        // "" and the `in` checks read false instead of throwing.
        val address = { download.findViewById<TextView?>(R.id.tv_email_placeholder)?.text?.toString().orEmpty() }
        // Both conditions sit in one wait because the displayed address and the backend request
        // can each arrive first.
        idleUntil { "teacher@school.example" in address() && backendRows("FoxDriveDownloadRequests").isNotEmpty() }
        // The shown text is the failure message, so a failed run shows what the screen displayed.
        assertTrue(address(), "teacher@school.example" in address())
        // Each request row maps to its itemId, so a duplicate request or one for another item
        // makes the list differ from the single expected id.
        assertEquals(listOf("drive-1a-letters"), backendRows("FoxDriveDownloadRequests").map { it.get("itemId").asString })
    }

    /** On a device without a mail app, the screen's open-mail button leaves the screen open. */
    @Test
    fun openingTheMailAppWhereNoneIsInstalledKeepsTheScreen() {
        val main = app.openMain()
        tap(tapDriveTab(main).row("Elternbriefe").findViewById(R.id.iv_more))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_download_all))
        val download = startedBy<DownloadCheckEmailActivity>(main)
        // With this set, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device, instead of being recorded. It is set before
        // the tap so that the open-mail start meets it.
        shadowOf(download.application).checkActivities(true)

        tap(download.findViewById(R.id.btn_open_email_app))
        assertFalse(download.isFinishing)
    }
}
