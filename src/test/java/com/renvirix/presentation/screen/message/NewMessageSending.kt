package com.renvirix.presentation.screen.message

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.renvirix.R
import com.renvirix.data.facades.MSClient_
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.screen.idleUntil
import com.renvirix.presentation.screen.laidOutRow
import com.renvirix.presentation.screen.main.MainActivity
import com.renvirix.presentation.screen.openDrawer
import com.renvirix.presentation.screen.message.event.EditEventMessageActivity
import com.renvirix.presentation.screen.message.overview.openMessage
import com.renvirix.presentation.screen.message.overview.tapMessagesTab
import com.renvirix.presentation.screen.message.overview.topics
import com.renvirix.presentation.screen.scrolledTo
import com.renvirix.presentation.screen.tap
import com.renvirix.ui.activities.MessageDetailsActivity_
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import com.renvirix.presentation.screen.startedBy
import com.renvirix.presentation.screen.returnTo
import com.renvirix.richeditor.editor.RichEditor
import com.renvirix.signInOnLoginScreen
import com.renvirix.tapInClassList
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.time.Duration

/** Taps the messages tab's add button and the option of the kind of message; gives the screen it starts. */
internal fun newMessageScreen(main: Activity, option: Int): ShadowActivity.IntentForResult {
    tap(main.findViewById(R.id.fab_add_menu_messages))
    tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(option))
    return shadowOf(main).nextStartedActivityForResult
}

/** Taps the toolbar's menu item on the step shown; the steps go on after the keyboard has closed. */
internal fun tapToolbarItem(screen: Activity, item: Int, toolbar: Int = R.id.toolbar) {
    idleUntil { screen.findViewById<Toolbar>(toolbar)?.menu?.findItem(item)?.isEnabled == true }
    check(screen.findViewById<Toolbar>(toolbar)?.menu?.findItem(item)?.isEnabled == true) { "${screen.resources.getResourceEntryName(item)} is not offered" }
    screen.findViewById<Toolbar>(toolbar).menu.performIdentifierAction(item, 0)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}

/** Taps the pupil (by id) in the recipients step's list. */
internal fun tapRecipient(screen: Activity, pupilId: String) {
    val recipients = { screen.findViewById<RecyclerView>(R.id.rv_participants) }
    idleUntil { (recipients()?.adapter?.itemCount ?: 0) > 0 }
    val position = (recipients().adapter as ChooseParticipantsAdapter).currentList.indexOfFirst { it.person.id == pupilId }
    check(position >= 0) { "$pupilId is not among the recipients " + (recipients().adapter as ChooseParticipantsAdapter).currentList.map { it.person.javaClass.simpleName + ":" + it.person.id } }
    tap(laidOutRow(recipients()) { position })
}

/** Writes an event for the dates the pickers offer from the messages tab's add menu and sends it to Lena (or the pupil [pupilId]). */
internal fun sendEvent(main: Activity, topic: String, pupilId: String = "pupil-1") {
    val request = newMessageScreen(main, R.id.cl_option_create_event)
    val event = Robolectric.buildActivity(EditEventMessageActivity::class.java, request.intent).setup().get()
    idleUntil { event.findViewById<EditText>(R.id.et_topic) != null }

    event.findViewById<EditText>(R.id.et_topic).setText(topic)
    event.findViewById<RichEditor>(R.id.re_message).setText("Im Hof")
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    tap(event.findViewById(R.id.tv_from_date))
    tap((ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    shadowOf(Looper.getMainLooper()).idle()
    tap((ShadowDialog.getLatestDialog() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE))
    tapToolbarItem(event, R.id.action_next)
    tapToolbarItem(event, R.id.action_next)
    tapRecipient(event, pupilId)
    tapToolbarItem(event, R.id.action_send)
    returnTo(main, event)
}

/** The message as the backend keeps it, and the pupils it went to. */
internal fun storedMessage(id: String): Pair<JsonObject, List<String>> {
    val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
    val message = client.request("GET", client.tableUrl("Messages", id, emptyMap()), null).asJsonObject
    val related = client.request("GET", client.tableUrl("MessageRelatedPupils", null, mapOf("\$filter" to "messageId eq '$id'")), null)
    return message to related.asJsonArray.map { it.asJsonObject.get("pupilId").asString }
}

/** The id of the message the backend keeps under this topic. */
internal fun messageIdByTopic(topic: String): String {
    val client = MSClient_.getInstance_(RuntimeEnvironment.getApplication()).serviceClient
    val rows = client.request("GET", client.tableUrl("Messages", null, mapOf("\$filter" to "topic eq '$topic'")), null)
    return rows.asJsonArray.single().asJsonObject.get("id").asString
}

/**
 * The signed-in user opens the drawer and logs out through the profile, the screens end as they end when the user leaves the app, and
 * [email] (Lena's father unless told) signs in on the login screen and taps [entry]; gives the new main screen with
 * its Messages tab tapped.
 */
internal fun nextUserTakesOver(
    main: Activity, email: String = "parent@school.example", password: String = "Parent-2024", entry: String = "Lena Huber"
): MainActivity {
    openDrawer(main)
    tap(main.findViewById(R.id.btn_profile))
    val profile = startedBy<Activity>(main)
    tap(scrolledTo(profile.findViewById(R.id.btn_logout_button)))
    idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
    endScreens()
    val classList = signInOnLoginScreen(email, password)
    return tapMessagesTab(Robolectric.buildActivity(MainActivity::class.java, tapInClassList(classList, entry)).setup().get())
}

/**
 * Lena's father opens the message, confirms that he read it and opens its second tab (the survey or
 * the payment); gives the message's screen.
 */
internal fun openSecondTab(main: Activity, topic: String): MessageDetailsActivity_ {
    idleUntil { topic in topics(main) }
    val details = openMessage(main, topic)
    idleUntil { details.findViewById<View?>(R.id.sign_message_btn)?.isShown == true }
    tap(details.findViewById(R.id.sign_message_btn))
    tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE))
    idleUntil { details.findViewById<View?>(R.id.sign_message_btn)?.isShown == false }
    details.findViewById<TabLayout>(R.id.tl_tabs).let { it.selectTab(it.getTabAt(1)) }
    return details
}

/** Pauses, stops and destroys the screens that are not destroyed yet, as the system does when their user leaves. */
private fun endScreens() {
    val instrumentation = InstrumentationRegistry.getInstrumentation()
    val monitor = ActivityLifecycleMonitorRegistry.getInstance()
    listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED, Stage.RESTARTED, Stage.PRE_ON_CREATE)
        .flatMap { monitor.getActivitiesInStage(it) }.reversed().forEach { screen ->
            val state = (screen as ComponentActivity).lifecycle.currentState
            if (state.isAtLeast(Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(screen)
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                Activity::class.java.getDeclaredMethod("performStop", Boolean::class.javaPrimitiveType, String::class.java)
                    .apply { isAccessible = true }.invoke(screen, false, "user left")
            }
            instrumentation.callActivityOnDestroy(screen)
        }
    shadowOf(Looper.getMainLooper()).idle()
}
