/*
 * Checks that DialogsUtils.showYesNoDialog runs its action only when the positive button is
 * pressed. It shows the dialog twice on a plain Activity, first pressing No and then Yes, and
 * expects exactly one run.
 */
package com.renvirix.utils

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class DialogsUtilsTest {

    @Test
    fun yesNoDialogRunsTheActionOnlyOnItsButton() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var runs = 0
        DialogsUtils.showYesNoDialog(activity, "", "Delete?", android.R.string.ok) { runs++ }
        // getLatestAlertDialog returns the most recently shown dialog, so each click goes to the
        // dialog just opened.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Button handling may be posted to the main looper, so it is drained before the next
        // dialog is shown.
        shadowOf(Looper.getMainLooper()).idle()
        DialogsUtils.showYesNoDialog(activity, "", "Delete?", android.R.string.ok) { runs++ }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A count of 1 means the negative button did not run the action and the positive button
        // ran it once.
        assertEquals(1, runs)
    }
}
