package com.renvirix.presentation.screen.message

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.gson.JsonObject
import com.renvirix.data.facades.MSClient_
import com.renvirix.data.source.settings.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The state a new message screen opens in: online, in class 1a of school 1. */
internal fun openNewMessageScreen() {
    val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
    val online = ShadowNetworkCapabilities.newInstance()
    shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
    val settings = GlobalContext.get().get<SettingsRepository>()
    runBlocking { settings.setCurrentSchoolId("school-1"); settings.setCurrentClassId("class-1a") }
}

internal fun awaitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 15_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Writes topic and text, picks the pupil Lena (pupil-1) as the only recipient and sends; returns the
 * message as the backend keeps it and the pupils it went to.
 */
internal fun sendToLena(viewModel: BaseMessageNormalViewModel, topic: String): Pair<JsonObject, List<String>> {
    viewModel.onTopicChanged(topic)
    viewModel.onMessageChanged("Bitte bis Freitag")
    awaitUntil { viewModel.participantsLiveData.value != null }
    viewModel.onParticipantSelectionChanged(viewModel.participantsLiveData.value!!.first { it.person.id == "pupil-1" })
    viewModel.onSendMessageClicked()
    awaitUntil { viewModel.pop.value != null || viewModel.showErrorAction.value != null }
    assertEquals(null, viewModel.showErrorAction.value)
    assertEquals(true, viewModel.pop.value)

    return storedMessage(viewModel.messageLiveData.value!!.id!!)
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
