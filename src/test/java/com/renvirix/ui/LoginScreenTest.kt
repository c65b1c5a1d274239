/*
 * Checks the login form with the rule's sign-in left undone, so the form starts empty. It first
 * checks that the buttons and links carry text, then that an empty password shows an error under
 * its field that clears once a valid password is typed and focus moves on. A wrong password must
 * show a dialog and start nothing; the seeded password must open InventoryActivity_ and store the
 * e-mail in the settings.
 */
package com.renvirix.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.openLoginScreen
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.settings.SettingsFacade_
import com.renvirix.ui.activities.InventoryActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class LoginScreenTest {

    @get:Rule
    val app = SignedInToAClass(login = null)

    @Test
    fun aWrongPasswordIsRefusedAndTheSeededOneLetsTheTeacherIn() {
        val (_, form) = openLoginScreen()
        val context = RuntimeEnvironment.getApplication()
        // Each listed view must have visible text; the failure message names the view by its
        // resource entry name, such as btn_login.
        for (id in listOf(R.id.btn_login, R.id.btn_registration, R.id.btn_log_in_with_sso, R.id.tv_cant_login, R.id.tv_problem)) {
            assertTrue("${form.resources.getResourceEntryName(id)} has no words", form.findViewById<TextView>(id).text.isNotBlank())
        }

        // An empty password is refused under its field; typed right and left for another field, the error goes.
        signIn(form, "teacher@school.example", "")
        val password = form.findViewById<CustomEditText>(R.id.et_password_login)
        // The error label lives inside the password field's own CustomEditText, so it is looked up
        // there rather than on the form.
        val passwordError = password.findViewById<TextView>(R.id.tv_error)
        assertEquals(context.getString(R.string.login_password_too_short), passwordError.text.toString())
        assertTrue(passwordError.isShown)
        password.etText.requestFocus()
        password.setText("Teacher-2024")
        form.findViewById<CustomEditText>(R.id.et_email_login).etText.requestFocus()
        // The error is checked after focus leaves the password field, since typing alone and then
        // moving focus is what this step covers.
        assertFalse("the error stays under the right password", passwordError.isShown)

        signIn(form, "teacher@school.example", "Wrong-2024")
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        // Reading nextStartedActivity removes it from the queue, so the later check sees only what
        // the right password starts.
        assertNull(shadowOf(context).nextStartedActivity)

        signIn(form, "teacher@school.example", "Teacher-2024")
        assertEquals(InventoryActivity_::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        assertEquals("teacher@school.example", SettingsFacade_.getInstance_(context).user.email)
    }

    /**
     * Fills both fields, advances the main looper two seconds so delayed input handling settles,
     * taps login, then drains queued work so dialogs and started activities are visible to the
     * caller.
     */
    private fun signIn(form: View, email: String, password: String) {
        form.findViewById<CustomEditText>(R.id.et_email_login).setText(email)
        form.findViewById<CustomEditText>(R.id.et_password_login).setText(password)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        tap(form.findViewById(R.id.btn_login))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
