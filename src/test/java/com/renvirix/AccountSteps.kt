package com.renvirix

import android.app.Activity
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.tap
import com.renvirix.presentation.view.CustomEditText
import com.renvirix.ui.activities.InventoryActivity_
import com.renvirix.ui.activities.LoginActivity_
import com.renvirix.ui.fragments.LoginFragment
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SSO provider's page (not rebuilt) returns to the backend with the person's SSO id; gives the HTTP status. */
internal fun ssoProviderReturns(backend: Backend, provider: String, assertion: String): Int =
    OkHttpClient().newCall(
        Request.Builder().url("${backend.url()}/sso/$provider/callback")
            .post(assertion.toRequestBody("application/json".toMediaType())).build()
    ).execute().use { it.code }

/** The login screen and its form, once the form's buttons let a click through (one per second of uptime). */
internal fun openLoginScreen(): Pair<LoginActivity_, View> {
    val login = Robolectric.buildActivity(LoginActivity_::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    return login to login.supportFragmentManager.findFragmentByTag(LoginFragment.TAG)!!.requireView()
}

/** Signs in on the login screen as a user does; gives the class list that opens. */
internal fun signInOnLoginScreen(email: String, password: String): InventoryActivity_ {
    val app = RuntimeEnvironment.getApplication()
    val (_, form) = openLoginScreen()
    form.findViewById<CustomEditText>(R.id.et_email_login).setText(email)
    form.findViewById<CustomEditText>(R.id.et_password_login).setText(password)
    tap(form.findViewById(R.id.btn_login))
    idleUntil { shadowOf(app).peekNextStartedActivity() != null }
    return Robolectric.buildActivity(InventoryActivity_::class.java, shadowOf(app).nextStartedActivity).setup().get()
}

/** The row of the class list (a class or child by its name) once the list shows it. */
internal fun classListRow(classList: Activity, entry: String): View? {
    val rows = classList.findViewById<RecyclerView>(R.id.rv_inventory_list)
    var row: View? = null
    idleUntil {
        row = rows.children.firstOrNull { it.findViewById<TextView>(R.id.tv_name)?.text?.toString() == entry }
        row != null
    }
    return row
}

/** Taps [entry] in the class list; gives the intent of the screen that the tap starts. */
internal fun tapInClassList(classList: Activity, entry: String): Intent {
    tap(checkNotNull(classListRow(classList, entry)) { "$entry is not in the class list" }.findViewById(R.id.vg_root))
    val app = RuntimeEnvironment.getApplication()
    idleUntil { shadowOf(app).peekNextStartedActivity() != null }
    return shadowOf(app).nextStartedActivity
}

