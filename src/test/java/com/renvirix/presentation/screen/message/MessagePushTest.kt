/*
 * Sends a push for class 1a to the messaging service and opens the notification it posts.
 * tapNotification delivers the data and takes the one notification posted. It builds MainActivity
 * from the intent saved in that notification's content intent. The tests then check what the main
 * screen opens: the message details through openedMessageText, or the meetings screen with its
 * meetings. A second class signs in on 1b to show that a push for 1a still switches the screen to
 * 1a.
 */
package com.renvirix.presentation.screen.message

import android.app.Activity
import android.app.NotificationManager
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.renvirix.MessagingService
import com.renvirix.R
import com.renvirix.SignedInToAClass
import com.renvirix.app.SchoolFoxApplication_
import com.renvirix.data.entities.ParentTeacherMeetings
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.message.overview.startedScreen
import com.renvirix.presentation.screen.message.overview.topics
import com.renvirix.ui.activities.BookMeetingsActivity_
import com.renvirix.ui.activities.MessageDetailsActivity_
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A tapped notification of a message push opens the main screen on the messages tab and the message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MessagePushTest {

    @get:Rule
    val app = SignedInToAClass()

    @Test
    fun aTappedMessageNotificationOpensTheMessagesTabAndTheMessage() {
        // The extra pair names the message the main screen should open.
        val main = tapNotification(R.string.notification_type_new_message, "messageId" to "message-1")

        // message-1's text is read from the details screen that the main screen started.
        assertEquals("Am Freitag gehen wir wandern.", openedMessageText(main))
        val strip = main.findViewById<TabLayout>(R.id.tab_layout)
        // The selected tab's label must equal the messages string.
        assertEquals(main.getString(R.string.messages), strip.getTabAt(strip.selectedTabPosition)?.text)
    }

    @Test
    fun aTappedMeetingNotificationOpensTheClassMeetings() {
        // A meeting push carries "Created" under param3.
        val main = tapNotification(R.string.notification_type_parent_teacher_meeting, "param3" to "Created")

        // startedScreen gives the intent that started the meetings screen; !! fails the test if
        // the meetings extra is missing.
        val meetings = startedScreen(main, BookMeetingsActivity_::class.java).getParcelableArrayExtra(BookMeetingsActivity_.MEETINGS_EXTRA)!!
        // Each parcelable is cast to ParentTeacherMeetings; the list must hold just meeting-1.
        assertEquals(listOf("meeting-1"), meetings.map { (it as ParentTeacherMeetings).id })
    }
}

/** Signed in on class 1b, the teacher taps the notification of class 1a's message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SchoolFoxApplication_::class)
class MessagePushOfAnotherClassTest {

    @get:Rule
    val app = SignedInToAClass(entry = "1b")

    @Test
    fun theMainScreenTakesThePushedClass() {
        // The push names class-1a even though this teacher is signed in on 1b.
        val main = tapNotification(R.string.notification_type_new_message, "messageId" to "message-1")

        assertEquals("Am Freitag gehen wir wandern.", openedMessageText(main))
        // The topics change after the switch to 1a, so the test waits for Wandertag.
        idleUntil { "Wandertag" in topics(main) }
        // Compared as sets, so order does not matter and repeated topics count once.
        assertEquals(setOf("Wandertag", "Elterngespräch"), topics(main).toSet())
    }
}

/** The teacher's push of class 1a reaches the messaging service; gives the main screen that a tap on its notification opens. */
private fun tapNotification(type: Int, vararg data: Pair<String, String>): MainActivity {
    val context = RuntimeEnvironment.getApplication()
    // The extra pairs are added with map plus, so an extra whose key repeats a base key replaces
    // that value; notificationType is the text of the given string resource.
    Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage.Builder("app")
        .setData(mapOf("notificationType" to context.getString(type), "classId" to "class-1a", "forActorType" to "teacher") + data).build())
    // single fails unless the service posted exactly one notification.
    val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
    // savedIntent is the intent inside the notification's pending intent, so the tap is played by
    // building MainActivity from it.
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
}

/** The text of the message whose details the main screen opened. */
internal fun openedMessageText(main: Activity): String {
    // The details activity is built from the intent the main screen started for it.
    val details = Robolectric.buildActivity(MessageDetailsActivity_::class.java, startedScreen(main, MessageDetailsActivity_::class.java)).setup().get()
    // isNullOrEmpty treats a missing view, a null text and an empty text alike as not loaded yet.
    idleUntil { details.findViewById<TextView>(R.id.tv_content)?.text.isNullOrEmpty().not() }
    return details.findViewById<TextView>(R.id.tv_content).text.toString()
}
