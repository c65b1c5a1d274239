/*
 * Drives account deletion end to end for a signed-in teacher: from the profile's delete entry into
 * DeleteAccountActivity, through the reason popup and the email and password step, to the
 * request-sent screen. The SignedInToAClass rule supplies the session and a backend whose stored
 * rows the tests read to check what was sent. The three tests differ in path: a full run that ends
 * on the login screen, a switch from the free-text reason to a listed one, and a stop and restart
 * of the activity while the request is on its way. chooseReason holds the popup selection that the
 * last two share.
 */
package com.renvirix.presentation.screen.accountDeletion

import android.os.Looper
import android.view.View
import android.widget.ListView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.accountDeletion.confirm_deletion.ConfirmDeletionFragment
import com.renvirix.presentation.screen.await
import com.renvirix.presentation.screen.backendRows
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.userprofile.openProfile
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.ui.activities.LoginActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class DeleteAccountTest {

    /**
     * JUnit needs a rule on a public field or getter, and a Kotlin property's backing field is
     * private, so the annotation targets the getter.
     */
    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun theTeacherAsksToDeleteHerAccountFromTheProfileWithAReasonAndHerPassword() {
        val profile = openProfile(app)
        tap(scrolledTo(profile.findViewById<View>(R.id.tv_delete_account)))
        val deletion = startedBy<DeleteAccountActivity>(profile)
        // The selector is looked up only after the activity has inflated its content, so the test
        // waits for it before tapping.
        idleUntil { deletion.findViewById<View?>(R.id.cs_reason_selector) != null }
        tap(deletion.findViewById<View>(R.id.cs_reason_selector))
        // The tap opens a popup window whose content is a ListView of reasons, taken from the
        // application shadow's latest popup.
        val reasons = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // The list row used is the enum ordinal, so the popup is expected to list the reasons in
        // enum declaration order.
        val reason = DeleteAccountViewModel.Reason.EIGHT_REASON.ordinal
        reasons.setSelection(reason)
        // A ListView keeps child views only for visible rows, and setSelection scrolls on a later
        // layout pass, so the row must come into view before it has a view to click.
        idleUntil { reason in reasons.firstVisiblePosition..reasons.lastVisiblePosition }
        // getChildAt counts visible children only, so the position is shifted by
        // firstVisiblePosition: with rows 3 to 9 visible, position 7 is child 4.
        reasons.performItemClick(reasons.getChildAt(reason - reasons.firstVisiblePosition), reason, reason.toLong())
        // Continue turns enabled once a reason is taken.
        idleUntil { deletion.findViewById<View>(R.id.btn_continue).isEnabled }
        tap(scrolledTo(deletion.findViewById<View>(R.id.btn_continue)))
        idleUntil { deletion.findViewById<View?>(R.id.et_confirm_email) != null }
        // CustomEditText wraps an inner EditText, etText, which holds the typed value.
        deletion.findViewById<CustomEditText>(R.id.et_confirm_email).etText.setText("teacher@school.example")
        deletion.findViewById<CustomEditText>(R.id.et_confirm_password).etText.setText("Teacher-2024")
        tap(scrolledTo(deletion.findViewById<View>(R.id.btn_delete_acc)))
        idleUntil { deletion.findViewById<View?>(R.id.btn_ok) != null }

        // Exactly one removal request must be stored, with the reason's value string rather than
        // its ordinal or name.
        assertEquals(listOf(DeleteAccountViewModel.Reason.EIGHT_REASON.value), backendRows("AccountRemovalRequests").map { it.get("reason").asString })
        // The request-sent screen's button ends the session.
        tap(deletion.findViewById<View>(R.id.btn_ok))
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below can still
        // take it.
        idleUntil { shadowOf(deletion).peekNextStartedActivity() != null }
        assertEquals(LoginActivity_::class.java.name, shadowOf(deletion).nextStartedActivity.component?.className)
    }

    @Test
    fun theTeacherWhoFirstChoseOtherAndTypedAReasonCanGoOnWithAListedReason() {
        val profile = openProfile(app)
        tap(scrolledTo(profile.findViewById<View>(R.id.tv_delete_account)))
        val deletion = startedBy<DeleteAccountActivity>(profile)
        idleUntil { deletion.findViewById<View?>(R.id.cs_reason_selector) != null }
        // TENTH_REASON is the choice that shows the free-text field et_reason.
        chooseReason(deletion, DeleteAccountViewModel.Reason.TENTH_REASON)
        idleUntil { deletion.findViewById<View>(R.id.et_reason).isShown }
        deletion.findViewById<CustomEditText>(R.id.et_reason).etText.setText("Moving abroad")
        chooseReason(deletion, DeleteAccountViewModel.Reason.EIGHT_REASON)
        // After the switch the text field hides, and Continue must be enabled even though text was
        // typed into the hidden field.
        idleUntil { !deletion.findViewById<View>(R.id.et_reason).isShown && deletion.findViewById<View>(R.id.btn_continue).isEnabled }

        assertTrue(deletion.findViewById<View>(R.id.btn_continue).isEnabled)
    }

    @Test
    fun theTeacherWhoLeavesTheAppWhileHerDeletionRequestIsSentFindsItSentOnHerReturn() {
        val profile = openProfile(app)
        tap(scrolledTo(profile.findViewById<View>(R.id.tv_delete_account)))
        idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        // The activity is built from the started intent through an ActivityController, so the test
        // can drive its lifecycle with pause, stop, restart and resume.
        val screen = Robolectric.buildActivity(DeleteAccountActivity::class.java, shadowOf(profile).nextStartedActivity).setup()
        val deletion = screen.get()
        idleUntil { deletion.findViewById<View?>(R.id.cs_reason_selector) != null }
        chooseReason(deletion, DeleteAccountViewModel.Reason.EIGHT_REASON)
        idleUntil { deletion.findViewById<View>(R.id.btn_continue).isEnabled }
        tap(scrolledTo(deletion.findViewById<View>(R.id.btn_continue)))
        idleUntil { deletion.findViewById<View?>(R.id.et_confirm_email) != null }
        deletion.findViewById<CustomEditText>(R.id.et_confirm_email).etText.setText("teacher@school.example")
        deletion.findViewById<CustomEditText>(R.id.et_confirm_password).etText.setText("Teacher-2024")
        tap(scrolledTo(deletion.findViewById<View>(R.id.btn_delete_acc)))
        // She leaves the app before the answer comes, and comes back once it has come.
        screen.pause().stop()
        // The confirmation fragment is found by its tag, so its view model can be watched while
        // the activity is stopped.
        val confirmation = deletion.supportFragmentManager.findFragmentByTag(ConfirmDeletionFragment.TAG) as ConfirmDeletionFragment
        // The progress flag turning false marks the answer's arrival, which here happens while the
        // screen is stopped.
        confirmation.viewModel.showProgress.await { !it }
        screen.restart().resume()
        // After resuming, the request-sent screen's OK button must appear even though the answer
        // came in the background.
        idleUntil { deletion.findViewById<View?>(R.id.btn_ok) != null }

        assertTrue(deletion.findViewById<View?>(R.id.btn_ok)?.isShown == true)
    }

    private fun chooseReason(deletion: DeleteAccountActivity, choice: DeleteAccountViewModel.Reason) {
        // The selector lets one tap through each half second; a user's next choice comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(deletion.findViewById<View>(R.id.cs_reason_selector))
        val reasons = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        val reason = choice.ordinal
        reasons.setSelection(reason)
        idleUntil { reason in reasons.firstVisiblePosition..reasons.lastVisiblePosition }
        reasons.performItemClick(reasons.getChildAt(reason - reasons.firstVisiblePosition), reason, reason.toLong())
    }
}
