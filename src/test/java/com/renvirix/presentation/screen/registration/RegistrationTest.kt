/*
 * Drives registration on Robolectric from the login screen to the class list that opens at the
 * end. openRegistration taps the login form's registration button and builds the
 * RegistrationActivity that the login screen started. register then walks the steps in order:
 * code, school confirmation, an optional relationship step, account with password rules, and name.
 * Before each step, step() waits until a view id of that step is shown and returns the root view
 * of the fragment in fl_container. Every helper works on the same activity, so a test can enter a
 * wrong code and then register on that same screen.
 */
package com.renvirix.presentation.screen.registration

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.classListRow
import com.renvirix.openLoginScreen
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.registration.steps.EnterCodeFragment
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.screen.texts
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.ui.activities.InventoryActivity_
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A new user registers from the login screen's registration button with an invitation code of the seed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class RegistrationTest {

    /**
     * The rule sets up the app for each test; login is passed as null and both tests start from
     * the login screen.
     */
    @get:Rule
    val app = SignedInToAClass(login = null)

    @Test
    fun aParentRegistersWithLenasCodeAfterAWrongOneAndFindsLenaInHisClassList() {
        val registration = openRegistration()
        enterCode(registration, "WRONG99")
        // The unknown code is answered with a dialog; the test waits until that dialog is showing
        // before it checks the step.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("an unknown code stays on its step", registration.supportFragmentManager.findFragmentById(R.id.fl_container) is EnterCodeFragment)
        // The dialog must be closed before register types the next code into the same et_code
        // field on this activity.
        ShadowDialog.getLatestDialog().dismiss()

        // LENA24 is a parent's code, so register meets the relationship step on this run.
        val classList = register(registration, "LENA24", "maria@school.example", "Maria")

        assertNotNull(classListRow(classList, "Lena Huber"))
    }

    @Test
    fun aTeacherRegistersWithTheInvitationCodeOfClass1aAndFindsTheClassInHerClassList() {
        // KLASSE1A goes from the school step straight to the account step, so register skips the
        // relationship branch.
        val classList = register(openRegistration(), "KLASSE1A", "karl@school.example", "Karl")

        assertNotNull(classListRow(classList, "1a"))
    }
}

/** The registration screen, as the login screen's registration button opens it. */
internal fun openRegistration(): RegistrationActivity {
    // openLoginScreen gives the login activity and its form; startedBy builds the activity that
    // the button's tap started.
    val (login, form) = openLoginScreen()
    tap(form.findViewById(R.id.btn_registration))
    return startedBy(login)
}

/** The step that the registration screen shows, once it shows [id]. */
private fun step(registration: RegistrationActivity, id: Int): View {
    // A shown view with this id marks that the wanted step has replaced the previous one in
    // fl_container.
    idleUntil { registration.findViewById<View?>(id)?.isShown == true }
    // Each button lets one click through per half second of uptime.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    // The step's root view is returned, so callers look up its fields from there; the !! fails the
    // test if the container holds no fragment.
    return registration.supportFragmentManager.findFragmentById(R.id.fl_container)!!.requireView()
}

private fun enterCode(registration: RegistrationActivity, code: String) {
    // Waits for the code step, types the code and taps continue; it does not wait for the answer,
    // so callers check for the dialog or the next step themselves.
    val step = step(registration, R.id.et_code)
    step.findViewById<EditText>(R.id.et_code).setText(code)
    tap(step.findViewById(R.id.btn_continue))
}

/** Enters the code, confirms the school it names and registers; a parent's code asks for the relationship on the way. Gives the class list that opens. */
private fun register(registration: RegistrationActivity, code: String, email: String, firstName: String): InventoryActivity_ {
    enterCode(registration, code)
    // The school step is recognized by its confirmation checkbox.
    val school = step(registration, R.id.cb_accept_info)
    assertTrue(texts(school).contains("Volksschule Am Park"))
    assertEquals("the box says what the user confirms", registration.getString(R.string.accept_organization_info), school.findViewById<CheckBox>(R.id.cb_accept_info).text.toString())
    // The box is ticked before continue is tapped.
    tap(school.findViewById(R.id.cb_accept_info))
    tap(school.findViewById(R.id.btn_continue))
    // After the school step comes either the relationship step (a parent's code) or the account
    // step; waiting for either one decides the branch below.
    idleUntil { registration.findViewById<View?>(R.id.rg_relationship) != null || registration.findViewById<View?>(R.id.et_confirm_password) != null }
    if (registration.findViewById<View?>(R.id.rg_relationship) != null) {
        val relation = step(registration, R.id.rg_relationship)
        // The relationship step needs a choice of relation and the approval box before continue.
        tap(relation.findViewById(R.id.rb_father))
        tap(relation.findViewById(R.id.cb_approve_rights))
        tap(relation.findViewById(R.id.btn_continue))
    }
    val account = step(registration, R.id.et_confirm_password)
    // This checks the length rule's label against the minimum the tests below use: 9 characters.
    assertEquals("the rule says the length the step checks (9)", "At least 9 characters", account.findViewById<TextView>(R.id.cb_password_size).text.toString())
    account.findViewById<CustomEditText>(R.id.et_email).setText(email)
    // The rules tick as the password is typed; one too short is refused when the field is left, until it is right.
    val password = account.findViewById<CustomEditText>(R.id.et_password)
    // The order is size, uppercase, lowercase, special, and it matches the expected lists below.
    val rules = listOf(R.id.cb_password_size, R.id.cb_password_uppercase, R.id.cb_password_lowercase, R.id.cb_password_special_letter)
        .map { account.findViewById<CheckBox>(it) }
    // "secret" has 6 characters, no uppercase letter and no special character, so only lowercase
    // is ticked: false, false, true, false, and the error shows once focus moves on.
    typeAndLeave(password, "secret", account.findViewById(R.id.et_confirm_password))
    assertTrue(password.findViewById<View>(R.id.tv_error).isShown)
    assertEquals(listOf(false, false, true, false), rules.map { it.isChecked })
    // "Secret-2024" has 11 characters (at least 9), an uppercase S, lowercase letters and a
    // special "-", so all four rules are ticked.
    typeAndLeave(password, "Secret-2024", account.findViewById(R.id.et_confirm_password))
    assertFalse("the error stays under the right password", password.findViewById<View>(R.id.tv_error).isShown)
    assertEquals(listOf(true, true, true, true), rules.map { it.isChecked })
    // The confirmation field repeats the accepted password before continue.
    account.findViewById<CustomEditText>(R.id.et_confirm_password).setText("Secret-2024")
    tap(account.findViewById(R.id.btn_continue))
    val name = step(registration, R.id.et_first_name)
    name.findViewById<CustomEditText>(R.id.et_first_name).setText(firstName)
    name.findViewById<CustomEditText>(R.id.et_last_name).setText("Huber")
    // The last name is always Huber; completing starts the class list that startedBy builds.
    tap(name.findViewById(R.id.btn_complete))
    return startedBy(registration)
}

/** Types [text] into [field] and moves on to [next], as a user leaves a field. */
private fun typeAndLeave(field: CustomEditText, text: String, next: CustomEditText) {
    // The field gets focus before typing, so moving focus to next afterwards counts as leaving it.
    field.etText.requestFocus()
    field.setText(text)
    next.etText.requestFocus()
    // Runs the main-looper work that the text change and the focus change queued, so the rules and
    // the error are updated before the asserts.
    shadowOf(Looper.getMainLooper()).idle()
}
