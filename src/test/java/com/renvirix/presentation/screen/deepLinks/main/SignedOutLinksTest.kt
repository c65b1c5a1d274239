/*
 * Checks DeepLinksActivity while nobody is signed in. A link naming a message starts the login
 * screen. A link with no message is handed on to a browser. The first start is taken from the
 * application's recorded starts. For the second, a browser entry is registered with Robolectric's
 * package manager, and the start is taken from the link activity itself.
 */
package com.renvirix.presentation.screen.deepLinks.main

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.deepLinks.openLink
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.ui.activities.LoginActivity_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class SignedOutLinksTest {

    @get:Rule
    val app = SignedInToAClass(login = null)

    @Test
    fun `a message link while signed out leads to the login, one that names no message to the browser`() {
        val context = RuntimeEnvironment.getApplication()
        openLink("https://web.edu-portal.example/messages?messageId=message-1&classId=class-1a")
        idleUntil { shadowOf(context).peekNextStartedActivity() != null }
        assertEquals(LoginActivity_::class.java.name, shadowOf(context).nextStartedActivity.component?.className)

        // The device has a browser.
        val plain = Uri.parse("https://web.edu-portal.example/messages")
        // Registered only for ACTION_VIEW with this exact URI, so only the bare messages link
        // resolves to the browser.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, plain), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.browser"; name = "org.browser.Browser" }
        })
        val links = openLink(plain.toString())
        idleUntil { shadowOf(links).peekNextStartedActivity() != null }
        val browser = shadowOf(links).nextStartedActivity
        // The forwarded intent keeps the view action and the URI unchanged.
        assertEquals(Intent.ACTION_VIEW to plain, browser.action to browser.data)
    }
}
