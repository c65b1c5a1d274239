package com.renvirix.presentation.screen.message

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.renvirix.R
import com.renvirix.data.facades.MSClient_
import com.renvirix.presentation.adapter.participants.ChooseParticipantsAdapter
import com.renvirix.presentation.screen.idleUntil
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.time.Duration

/** Taps the messages tab's add button and the option of the kind of message; gives the screen it starts. */
internal fun newMessageScreen(main: Activity, option: Int): ShadowActivity.IntentForResult {
    main.findViewById<View>(R.id.fab_add_menu_messages).performClick()
    shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(option).performClick()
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
    recipients().measure(0, 0)
    recipients().layout(0, 0, 500, 2000)
    val position = (recipients().adapter as ChooseParticipantsAdapter).currentList.indexOfFirst { it.person.id == pupilId }
    check(position >= 0) { "$pupilId is not among the recipients " + (recipients().adapter as ChooseParticipantsAdapter).currentList.map { it.person.javaClass.simpleName + ":" + it.person.id } }
    recipients().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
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
