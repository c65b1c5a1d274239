/*
 * Checks that a tapped web link to a message, handled by DeepLinksActivity, opens MainActivity
 * with that message for a signed-in teacher and a signed-in parent. openLink builds the browsable
 * ACTION_VIEW intent the system would send, resolves it through the package manager and asserts
 * that DeepLinksActivity takes it, then starts that activity. The resulting MainActivity intent is
 * taken from the application's recorded starts and built, so the opened message text can be
 * checked.
 */
package com.renvirix.presentation.screen.deepLinks

import android.content.Intent
import android.net.Uri
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.model.main.PushIntent
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.openedMessageText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MessagesLinkTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun `a tapped messages link reaches the app and opens the main screen with the message of its class`() {
        val context = RuntimeEnvironment.getApplication()
        openLink("https://web.edu-portal.example/messages?messageId=message-1&classId=class-1a")

        // The link screen starts main on the application context, so the application's shadow
        // records the start.
        idleUntil { shadowOf(context).peekNextStartedActivity() != null }
        val main = shadowOf(context).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        // The link's messageId and classId query parameters arrive in the PushIntent extra stored
        // under PUSH_DATA.
        val push = main.getParcelableExtra<PushIntent>("PUSH_DATA")!!
        assertEquals("message-1", push.messageItemParams?.messageId)
        assertEquals("class-1a", push.classId)
        val opened = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        assertEquals("Am Freitag gehen wir wandern.", openedMessageText(opened))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class ParentsMessagesLinkTest {

    @get:Rule
    val app = SignedInToAClass(parent = true)

    /** Lena's father is among her parents (her pupil row names him), so a link to a message for her opens it. */
    @Test
    fun `a parent's messages link with his child opens the message`() {
        val context = RuntimeEnvironment.getApplication()
        // The link adds childId, naming the parent's child, and leads to a different seeded
        // message than the teacher's link.
        openLink("https://web.edu-portal.example/messages?messageId=message-2&classId=class-1a&childId=pupil-1")

        idleUntil { shadowOf(context).peekNextStartedActivity() != null }
        val opened = Robolectric.buildActivity(MainActivity::class.java, shadowOf(context).nextStartedActivity).setup().get()
        assertEquals("Bitte melden Sie sich für ein Gespräch.", openedMessageText(opened))
    }
}

/** A link tapped outside the app: the system hands it to the screen whose intent filter takes it, as it would. */
internal fun openLink(link: String): DeepLinksActivity {
    val context = RuntimeEnvironment.getApplication()
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
    // Resolution goes through the intent filters the package manager knows for the app, so a
    // filter that stops matching fails here.
    val handler = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
    assertEquals(DeepLinksActivity::class.java.name, handler.name)
    // setClassName pins the intent to the resolved handler, so the built activity receives the
    // link intent as the system would deliver it.
    return Robolectric.buildActivity(DeepLinksActivity::class.java, intent.setClassName(context, handler.name)).setup().get()
}
